/*
 * Status bean holding one BookInfoItemBean; BookInfoBean uses it as its BaseBean type argument.
 */
package cn.syvedor.gitchat.features.book.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

public class BookInfoStatueBean extends BaseStatusBean implements Serializable {

    private BookInfoItemBean data;

    public BookInfoItemBean getData() {
        return data;
    }

    public void setData(BookInfoItemBean data) {
        this.data = data;
    }
}
