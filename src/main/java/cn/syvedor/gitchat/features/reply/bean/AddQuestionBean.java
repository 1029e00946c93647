/*
 * Typed BaseBean wrapper whose payload type is AddQuestionStatuBean.
 */
package cn.syvedor.gitchat.features.reply.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class AddQuestionBean extends BaseBean<AddQuestionStatuBean> {
}
