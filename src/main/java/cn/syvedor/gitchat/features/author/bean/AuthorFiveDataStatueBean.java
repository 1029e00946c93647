/*
 * Response payload that adds a list of AuthorFiveItemBean entries to the status fields of
 * BaseStatusBean; getData returns null unless a list has been set.
 */
package cn.syvedor.gitchat.features.author.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class AuthorFiveDataStatueBean  extends BaseStatusBean {
    private List<AuthorFiveItemBean> data;


    public List<AuthorFiveItemBean> getData() {
        return data;
    }

    public void setData(List<AuthorFiveItemBean> data) {
        this.data = data;
    }
}
