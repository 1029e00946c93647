/*
 * Response payload that adds a list of column items to the status fields of BaseStatusBean;
 * getData returns null unless a list has been set.
 */
package cn.syvedor.gitchat.features.author.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class AuthorColumnDataStatueBean extends BaseStatusBean {
    private List<AuthorColumnItemBean> data;


    public List<AuthorColumnItemBean> getData() {
        return data;
    }

    public void setData(List<AuthorColumnItemBean> data) {
        this.data = data;
    }


}
