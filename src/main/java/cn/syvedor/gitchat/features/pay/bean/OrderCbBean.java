/*
 * Response type that supplies OrderCbStatusBean as BaseBean's type argument.
 */
package cn.syvedor.gitchat.features.pay.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class OrderCbBean extends BaseBean<OrderCbStatusBean> {
}
