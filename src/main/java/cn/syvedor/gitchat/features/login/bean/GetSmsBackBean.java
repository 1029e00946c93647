/*
 * Empty subclass of BaseBean that carries only what BaseBean declares.
 */
package cn.syvedor.gitchat.features.login.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class GetSmsBackBean extends BaseBean {
}
