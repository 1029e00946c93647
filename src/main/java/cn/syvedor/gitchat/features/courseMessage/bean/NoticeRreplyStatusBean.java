/*
 * Adds a list of NoticeRreplyInfoBean entries to what BaseStatusBean holds; the list is stored and
 * returned as given and stays null until set.
 */
package cn.syvedor.gitchat.features.courseMessage.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class NoticeRreplyStatusBean extends BaseStatusBean {
    private List<NoticeRreplyInfoBean> data;

    public List<NoticeRreplyInfoBean> getData() {
        return data;
    }

    public void setData(List<NoticeRreplyInfoBean> data) {
        this.data = data;
    }
}
