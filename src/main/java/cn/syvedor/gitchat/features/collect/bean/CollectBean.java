package cn.syvedor.gitchat.features.collect.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

/**
 * Answer of the collection list query; no screen reads more than its status.
 */
public class CollectBean extends BaseBean<BaseStatusBean> {
}
