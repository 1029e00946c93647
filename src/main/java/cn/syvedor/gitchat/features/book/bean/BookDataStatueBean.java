/*
 * Status bean carrying a list of BookItemBean; BookDataBean uses it as its BaseBean type argument.
 */
package cn.syvedor.gitchat.features.book.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class BookDataStatueBean extends BaseStatusBean {

    private List<BookItemBean> data;

    public List<BookItemBean> getData() {
        return data;
    }

    public void setData(List<BookItemBean> data) {
        this.data = data;
    }
}
