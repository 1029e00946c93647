/*
 * Status payload of a chat list response, adding a list of ChatListItemBean entries to the
 * inherited BaseStatusBean fields.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class ChatListStatusBean extends BaseStatusBean {


    private List<ChatListItemBean> data;


    public List<ChatListItemBean> getData() {
        return data;
    }

    public void setData(List<ChatListItemBean> data) {
        this.data = data;
    }
}
