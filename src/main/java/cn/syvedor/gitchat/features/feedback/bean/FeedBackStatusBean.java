/*
 * Status part of the feedback response, holding a single info bean in data.
 */
package cn.syvedor.gitchat.features.feedback.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;

public class FeedBackStatusBean extends BaseStatusBean{
    private FeedBackInfoBean data;

    public FeedBackInfoBean getData() {
        return data;
    }

    public void setData(FeedBackInfoBean data) {
        this.data = data;
    }
}
