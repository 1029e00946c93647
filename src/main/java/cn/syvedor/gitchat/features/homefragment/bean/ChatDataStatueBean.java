/*
 * Extends BaseStatusBean with a list of ChatItemBean held in data; the list stays null until
 * setData assigns it.
 */
package cn.syvedor.gitchat.features.homefragment.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class ChatDataStatueBean extends BaseStatusBean {
    private List<ChatItemBean> data;

    public List<ChatItemBean> getData() {
        return data;
    }

    public void setData(List<ChatItemBean> data) {
        this.data = data;
    }
}
