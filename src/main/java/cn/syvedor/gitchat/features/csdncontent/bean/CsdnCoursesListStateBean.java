/*
 * Status part of the course list response, carrying the list of course info beans in its data
 * field.
 */
package cn.syvedor.gitchat.features.csdncontent.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;
import cn.syvedor.gitchat.features.courseDetails.bean.CoursesInfoBean;

import java.util.List;

public class CsdnCoursesListStateBean extends BaseStatusBean{
    private List<CoursesInfoBean> data;

    public List<CoursesInfoBean> getData() {
        return data;
    }

    public void setData(List<CoursesInfoBean> data) {
        this.data = data;
    }
}
