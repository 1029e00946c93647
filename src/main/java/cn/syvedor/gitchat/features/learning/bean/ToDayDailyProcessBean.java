/*
 * Response wrapper whose payload type is ToDayDailyProcessStatusBean, as BaseBean's type argument.
 */
package cn.syvedor.gitchat.features.learning.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class ToDayDailyProcessBean extends BaseBean<ToDayDailyProcessStatusBean>{
}
