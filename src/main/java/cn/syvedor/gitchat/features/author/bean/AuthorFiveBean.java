/*
 * Response wrapper whose BaseBean payload type is AuthorFiveDataStatueBean, the item list holder.
 */
package cn.syvedor.gitchat.features.author.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class AuthorFiveBean extends BaseBean<AuthorFiveDataStatueBean> {
}
