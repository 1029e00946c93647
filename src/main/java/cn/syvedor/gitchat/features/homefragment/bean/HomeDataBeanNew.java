/*
 * Specializes BaseBean with HomeDataStatueBeannew as its type argument.
 */
package cn.syvedor.gitchat.features.homefragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class HomeDataBeanNew  extends BaseBean<HomeDataStatueBeannew> {
}
