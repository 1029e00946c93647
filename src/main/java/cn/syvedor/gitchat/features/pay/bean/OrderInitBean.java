/*
 * Response type that supplies OrderInitStatusBean as BaseBean's type argument.
 */
package cn.syvedor.gitchat.features.pay.bean;

import cn.syvedor.gitchat.bean.BaseBean;

public class OrderInitBean extends BaseBean<OrderInitStatusBean> {
}
