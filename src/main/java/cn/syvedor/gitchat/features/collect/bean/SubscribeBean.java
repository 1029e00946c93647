/*
 * Response bean whose status part, SubscribeStuBean, carries a SubscribeInfoBean with one boolean,
 * isSubscribed. getData returns null when no data was set.
 */
package cn.syvedor.gitchat.features.collect.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

public class SubscribeBean extends BaseBean<SubscribeBean.SubscribeStuBean> {

    public static class SubscribeInfoBean implements Serializable {
        private boolean isSubscribed;
        /**
         * Returns false when the flag was never set, because that is the primitive default.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }

    public static class SubscribeStuBean extends BaseStatusBean {

        private SubscribeInfoBean data;

        public SubscribeInfoBean getData() {
            return data;
        }

        public void setData(SubscribeInfoBean data) {
            this.data = data;
        }
    }
}
