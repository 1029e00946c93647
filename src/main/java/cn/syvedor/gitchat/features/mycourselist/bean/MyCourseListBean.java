/*
 * Response shape for the course list: a BaseBean whose payload is DataBeanX, which extends
 * BaseStatusBean and carries the list of MyCourseBean items.
 */
package cn.syvedor.gitchat.features.mycourselist.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class MyCourseListBean  extends BaseBean<MyCourseListBean.DataBeanX>{


    public static class DataBeanX extends BaseStatusBean {

        private List<MyCourseBean> data;

        public List<MyCourseBean> getData() {
            return data;
        }

        public void setData(List<MyCourseBean> data) {
            this.data = data;
        }
    }
}
