/*
 * Specializes BaseBean with ChatDataStatueBean as its type argument.
 */
package cn.syvedor.gitchat.features.homefragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class ChatDataBean extends BaseBean<ChatDataStatueBean> {

}
