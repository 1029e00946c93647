/*
 * Status payload of a chat tab list response, holding a list of ChatTabListItemBean entries
 * alongside the inherited BaseStatusBean fields.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class ChatTabListStatusBean extends BaseStatusBean {

    private List<ChatTabListItemBean> data;

    public List<ChatTabListItemBean> getData() {
        return data;
    }

    public void setData(List<ChatTabListItemBean> data) {
        this.data = data;
    }
}
