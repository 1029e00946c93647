/*
 * Extends BaseStatusBean with a ReplyBaseBean payload, which is held in data and reached through a
 * plain getter and setter.
 */
package cn.syvedor.gitchat.features.reply.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;

public class AddQuestionStatuBean extends BaseStatusBean{
    private ReplyBaseBean data;

    public ReplyBaseBean getData() {
        return data;
    }

    public void setData(ReplyBaseBean data) {
        this.data = data;
    }
}
