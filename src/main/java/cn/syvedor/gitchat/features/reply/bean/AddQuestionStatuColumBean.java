/*
 * Extends BaseStatusBean with a ReplyColumnBean payload, which is held in data and reached through
 * a getter and setter.
 */
package cn.syvedor.gitchat.features.reply.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class AddQuestionStatuColumBean extends BaseStatusBean{
    private ReplyColumnBean data;

    public ReplyColumnBean getData() {
        return data;
    }

    public void setData(ReplyColumnBean data) {
        this.data = data;
    }
}
