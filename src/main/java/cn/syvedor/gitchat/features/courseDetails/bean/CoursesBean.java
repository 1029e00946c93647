/*
 * Response wrapper that fixes BaseBean's payload as DataBean, which adds one CoursesInfoBean
 * course to the BaseStatusBean fields. course stays null until set, so callers check it first.
 */
package cn.syvedor.gitchat.features.courseDetails.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

public class CoursesBean extends BaseBean<CoursesBean.DataBean> implements Serializable {

    public static class DataBean extends BaseStatusBean implements Serializable {

        private CoursesInfoBean course;

        public CoursesInfoBean getCourse() {
            return course;
        }

        public void setCourse(CoursesInfoBean course) {
            this.course = course;
        }
    }
}
