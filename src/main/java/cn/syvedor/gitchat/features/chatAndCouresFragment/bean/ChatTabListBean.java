/*
 * Chat tab list response, typing BaseBean's payload as ChatTabListStatusBean.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class ChatTabListBean extends BaseBean<ChatTabListStatusBean> {
}
