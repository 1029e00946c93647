/*
 * Status bean that adds one ToDayDailyProcessInfoBean payload, through a plain getter and setter,
 * to the fields it inherits from BaseStatusBean.
 */
package cn.syvedor.gitchat.features.learning.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class ToDayDailyProcessStatusBean extends BaseStatusBean{
    private ToDayDailyProcessInfoBean data;

    public ToDayDailyProcessInfoBean getData() {
        return data;
    }

    public void setData(ToDayDailyProcessInfoBean data) {
        this.data = data;
    }
}
