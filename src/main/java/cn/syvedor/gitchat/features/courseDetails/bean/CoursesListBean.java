package cn.syvedor.gitchat.features.courseDetails.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

/**
 * Answer of the course list queries; no screen reads more than its status.
 */
public class CoursesListBean extends BaseBean<BaseStatusBean> {
}
