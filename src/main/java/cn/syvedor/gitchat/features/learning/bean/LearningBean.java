/*
 * Response wrapper that only fixes BaseBean's payload type to LearningStatusDataBean.
 */
package cn.syvedor.gitchat.features.learning.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class LearningBean extends BaseBean<LearningStatusDataBean> {
}
