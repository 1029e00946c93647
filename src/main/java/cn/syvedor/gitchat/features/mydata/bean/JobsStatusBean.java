/*
 * Status part of a job response, adding a data field for which Lombok generates a getter and
 * setter.
 */
package cn.syvedor.gitchat.features.mydata.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JobsStatusBean extends BaseStatusBean {

    private JobListBean data;


}
