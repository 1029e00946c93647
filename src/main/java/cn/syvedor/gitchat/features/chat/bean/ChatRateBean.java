package cn.syvedor.gitchat.features.chat.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

/**
 * Answer of the reading-rate query of a chat; no screen reads more than its status.
 */
public class ChatRateBean extends BaseBean<BaseStatusBean> {
}
