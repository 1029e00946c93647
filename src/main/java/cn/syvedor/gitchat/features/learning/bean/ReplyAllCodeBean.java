/*
 * Response wrapper fixing BaseBean's payload type to ReplyDataStateBean, with no members.
 */
package cn.syvedor.gitchat.features.learning.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class ReplyAllCodeBean extends BaseBean<ReplyDataStateBean> {
}
