package cn.syvedor.gitchat.features.chat.bean;

import cn.syvedor.gitchat.bean.BaseBean;

/**
 *
 * 点赞的总数量
 */

public class ChatFavBean extends BaseBean<ChatFavStatusBean> {
}
