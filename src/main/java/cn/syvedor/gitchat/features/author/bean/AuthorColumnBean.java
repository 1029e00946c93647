/*
 * Response wrapper whose BaseBean payload type is AuthorColumnDataStatueBean, the column list
 * holder.
 */
package cn.syvedor.gitchat.features.author.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class AuthorColumnBean extends BaseBean<AuthorColumnDataStatueBean> {
}
