/*
 * Response wrapper for the feedback call, typed by its status bean.
 */
package cn.syvedor.gitchat.features.feedback.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class FeeDBackBean extends BaseBean<FeedBackStatusBean> {
}
