/*
 * Carries a list of DiurnalInfoBean items as data, next to the fields it inherits from
 * BaseStatusBean.
 */
package cn.syvedor.gitchat.features.findfragment.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class DiurnalStatusBean extends BaseStatusBean {


    private List<DiurnalInfoBean> data;

    public List<DiurnalInfoBean> getData() {
        return data;
    }

    public void setData(List<DiurnalInfoBean> data) {
        this.data = data;
    }
}
