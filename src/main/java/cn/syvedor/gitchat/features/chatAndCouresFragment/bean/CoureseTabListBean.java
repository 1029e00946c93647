/*
 * Course tab list response, typing BaseBean's payload as CouresTabListStatusBean.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class CoureseTabListBean extends BaseBean<CouresTabListStatusBean> {
}
