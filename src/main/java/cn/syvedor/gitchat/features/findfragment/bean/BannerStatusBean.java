/*
 * Status part of the banner response, carrying the list of banner info beans in its data field.
 */
package cn.syvedor.gitchat.features.findfragment.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class BannerStatusBean extends BaseStatusBean {
    private List<BannerInfoBean> data;

    public List<BannerInfoBean> getData() {
        return data;
    }

    public void setData(List<BannerInfoBean> data) {
        this.data = data;
    }
}
