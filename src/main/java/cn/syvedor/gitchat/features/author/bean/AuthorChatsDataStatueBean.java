/*
 * Response payload that adds a list of chat items to the status fields of BaseStatusBean; getData
 * returns null unless a list has been set.
 */
package cn.syvedor.gitchat.features.author.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class AuthorChatsDataStatueBean extends BaseStatusBean {
    private List<AuthorChatItemBean> data;

    public List<AuthorChatItemBean> getData() {
        return data;
    }

    public void setData(List<AuthorChatItemBean> data) {
        this.data = data;
    }
}
