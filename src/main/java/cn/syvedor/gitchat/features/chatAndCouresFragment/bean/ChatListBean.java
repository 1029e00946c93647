/*
 * Chat list response, typing BaseBean's payload as ChatListStatusBean.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class ChatListBean extends BaseBean<ChatListStatusBean> {
}
