/*
 * Extends BaseStatusBean with a single HomeDataInfoBeanNew held in data, which is null until
 * setData assigns it.
 */
package cn.syvedor.gitchat.features.homefragment.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class HomeDataStatueBeannew extends BaseStatusBean {
    private HomeDataInfoBeanNew data;

    public HomeDataInfoBeanNew getData() {
        return data;
    }

    public void setData(HomeDataInfoBeanNew data) {
        this.data = data;
    }
}
