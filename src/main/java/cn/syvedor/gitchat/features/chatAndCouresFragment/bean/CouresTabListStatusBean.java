/*
 * Status payload of a course tab list response, holding a list of CourseTabListItemBean entries
 * next to the inherited BaseStatusBean fields.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class CouresTabListStatusBean extends BaseStatusBean {

    private List<CourseTabListItemBean> data;

    public List<CourseTabListItemBean> getData() {
        return data;
    }

    public void setData(List<CourseTabListItemBean> data) {
        this.data = data;
    }
}
