/*
 * Typed BaseBean wrapper whose payload type is AddQuestionStatuColumBean.
 */
package cn.syvedor.gitchat.features.reply.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class AddQuestionColumBean extends BaseBean<AddQuestionStatuColumBean> {
}
