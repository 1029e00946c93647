/*
 * Status bean holding one BookNacigatItemBean; BookNavigationBean uses it as its BaseBean type
 * argument.
 */
package cn.syvedor.gitchat.features.book.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class BookNacigatStatueBean extends BaseStatusBean {

    private BookNacigatItemBean data;

    public BookNacigatItemBean getData() {
        return data;
    }

    public void setData(BookNacigatItemBean data) {
        this.data = data;
    }
}
