package cn.syvedor.gitchat.features.homefragment.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class TodayTimeInfoBean extends BaseStatusBean {

    private TodayTimeInfoDetailBean data;

    public TodayTimeInfoDetailBean getData() {
        return data;
    }

    public void setData(TodayTimeInfoDetailBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // This calls data.toString() directly, so data must be set before the object is printed or
        // logged.
        return "TodayTimeInfoBean{" +
                ", data=" + data.toString() +
                '}';
    }
}
