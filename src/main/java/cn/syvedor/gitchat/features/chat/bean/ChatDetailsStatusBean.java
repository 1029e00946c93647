/*
 * Carries the detail response: the fields of BaseStatusBean plus data, the ChatDetailsInfoBean of
 * a ChatDetailsBean, which takes this class as its type argument.
 */
package cn.syvedor.gitchat.features.chat.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 *
 * 详情的返回内容
 */

public class ChatDetailsStatusBean extends BaseStatusBean implements Serializable {

    private ChatDetailsInfoBean data;

    public ChatDetailsInfoBean getData() {
        return data;
    }

    public void setData(ChatDetailsInfoBean data) {
        this.data = data;
    }
}
