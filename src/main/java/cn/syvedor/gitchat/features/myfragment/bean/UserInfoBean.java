/*
 * Wraps the user's profile answer: a status bean whose data holds the avatar, nickname, title,
 * background, firm and WeChat number as strings.
 */
package cn.syvedor.gitchat.features.myfragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 * Response wrapper for the user's profile.
 */
public class UserInfoBean extends BaseBean<UserInfoBean.UserInfoStatusBean> {

    public static class UserInfoStatusBean extends BaseStatusBean {
        private UserInfoInfoBean data;

        public UserInfoInfoBean getData() {
            return data;
        }
    }

    /**
     * Has getters only; a field missing from the answer stays null, so views must handle null text
     * and image URLs.
     */
    public static class UserInfoInfoBean implements Serializable {
        private String avatar;
        private String nickname;
        private String title;
        private String background;
        private String firm;
        private String weixinNum;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getBackground() {
            return background;
        }

        public String getFirm() {
            return firm;
        }

        public String getWeixinNum() {
            return weixinNum;
        }
    }
}
