package cn.syvedor.gitchat.features.login.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

/**
 * Response wrapper for login and account changes; status tells the next step, user is the saved
 * login.
 */
public class LoginInfoBean extends BaseBean<LoginInfoBean.LoginInfoStatusBean> {

    public static class LoginInfoStatusBean extends BaseStatusBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }
    }
}
