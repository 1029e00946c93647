/*
 * Status bean whose data field carries one LearningDataInfoBean; getData returns null until
 * setData is called.
 */
package cn.syvedor.gitchat.features.learning.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class LearningStatusDataBean extends BaseStatusBean {
    private LearningDataInfoBean data;

    public LearningDataInfoBean getData() {
        return data;
    }

    public void setData(LearningDataInfoBean data) {
        this.data = data;
    }

}
