/*
 * Pairs the fields of BaseStatusBean with one ChatFavItemBean as data; ChatFavBean uses this type
 * as its type argument.
 */
package cn.syvedor.gitchat.features.chat.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

/**
 *
 * 点赞的总数量的返回内容
 */

public class ChatFavStatusBean extends BaseStatusBean {

    private ChatFavItemBean data;

    public ChatFavItemBean getData() {
        return data;
    }

    public void setData(ChatFavItemBean data) {
        this.data = data;
    }
}
