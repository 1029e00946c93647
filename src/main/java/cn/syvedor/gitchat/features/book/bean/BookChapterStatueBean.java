/*
 * Status bean whose data field holds a chapter list; BookChapterBean uses it as its BaseBean type
 * argument.
 */
package cn.syvedor.gitchat.features.book.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class BookChapterStatueBean extends BaseStatusBean {

    private List<BookChapterItemBean> data;

    public List<BookChapterItemBean> getData() {
        return data;
    }

    public void setData(List<BookChapterItemBean> data) {
        this.data = data;
    }
}
