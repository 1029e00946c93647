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
        // data is appended through string concatenation, so an unset data prints as "null".
        return "TodayTimeInfoBean{" +
                ", data=" + data +
                '}';
    }
}
