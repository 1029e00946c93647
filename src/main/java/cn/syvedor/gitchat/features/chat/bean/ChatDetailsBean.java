package cn.syvedor.gitchat.features.chat.bean;

import cn.syvedor.gitchat.bean.BaseBean;

import java.io.Serializable;

/**
 *
 * 直播详情
 */

public class ChatDetailsBean extends BaseBean<ChatDetailsStatusBean> implements Serializable {
}
