/*
 * Response wrapper whose BaseBean payload type is AuthorChatsDataStatueBean, the chat list holder.
 */
package cn.syvedor.gitchat.features.author.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class AuthorChatsBean extends BaseBean<AuthorChatsDataStatueBean> {
}
