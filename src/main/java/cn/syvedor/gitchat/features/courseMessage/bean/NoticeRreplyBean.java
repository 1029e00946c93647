/*
 * Response type whose payload is a NoticeRreplyStatusBean, set through BaseBean's type parameter.
 */
package cn.syvedor.gitchat.features.courseMessage.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class NoticeRreplyBean extends BaseBean<NoticeRreplyStatusBean> {
    }
