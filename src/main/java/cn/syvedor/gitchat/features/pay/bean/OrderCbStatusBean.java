/*
 * Extends BaseStatusBean with one data field holding an OrderCbInfoBean, exposed through a plain
 * getter and setter.
 */
package cn.syvedor.gitchat.features.pay.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class OrderCbStatusBean extends BaseStatusBean {
    private OrderCbInfoBean data;

    public OrderCbInfoBean getData() {
        return data;
    }

    public void setData(OrderCbInfoBean data) {
        this.data = data;
    }
}
