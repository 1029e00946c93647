/*
 * Status bean whose data is a list of ReplyBaseBean; the getter hands back the stored list itself,
 * or null when unset.
 */
package cn.syvedor.gitchat.features.learning.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.ArrayList;

public class ReplyDataStateBean extends BaseStatusBean {
    private ArrayList<ReplyBaseBean> data;

    public ArrayList<ReplyBaseBean> getData() {
        return data;
    }

    public void setData(ArrayList<ReplyBaseBean> data) {
        this.data = data;
    }
}
