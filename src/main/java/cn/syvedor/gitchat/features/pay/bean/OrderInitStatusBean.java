/*
 * Extends BaseStatusBean with one data field holding an OrderInitInfoBean, exposed through a plain
 * getter and setter.
 */
package cn.syvedor.gitchat.features.pay.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class OrderInitStatusBean extends BaseStatusBean {
    private OrderInitInfoBean data;

    public OrderInitInfoBean getData() {
        return data;
    }

    public void setData(OrderInitInfoBean data) {
        this.data = data;
    }
}
