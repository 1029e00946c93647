package cn.syvedor.gitchat.features.login.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

/**
 * Response wrapper for the check whether a mobile number is registered.
 */
public class CheckBean extends BaseBean<CheckBean.CheckStatusBean> {

    public static class CheckStatusBean extends BaseStatusBean {
        /**
         * 0 = not registered.
         */
        private int flag;

        public int getFlag() {
            return flag;
        }
    }
}
