/*
 * Binds the shared BaseBean wrapper to JobsStatusBean, giving job responses a concrete type.
 */
package cn.syvedor.gitchat.features.mydata.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class JobsBaseBean extends BaseBean<JobsStatusBean> {


}
