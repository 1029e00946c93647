/*
 * Response wrapper for the course list, typed by its status bean.
 */
package cn.syvedor.gitchat.features.csdncontent.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class CsdnCoursesListBean extends BaseBean<CsdnCoursesListStateBean>{
}
