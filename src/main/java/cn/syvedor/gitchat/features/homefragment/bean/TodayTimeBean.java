package cn.syvedor.gitchat.features.homefragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;

/**
 * Package： cn.syvedor.gitchat.features.homefragment.bean
 */

public class TodayTimeBean extends BaseBean<TodayTimeInfoBean> {
}
