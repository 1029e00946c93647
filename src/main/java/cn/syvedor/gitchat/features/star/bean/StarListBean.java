/*
 * Maps one page of a user list answer: a status part whose data is a list of users, each with an
 * id, nickname, avatar and link.
 */
package cn.syvedor.gitchat.features.star.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for one page of the users someone follows, or of their fans.
 */
public class StarListBean extends BaseBean<StarListBean.StarListStatusBean> {

    public static class StarListStatusBean extends BaseStatusBean {
        /**
         * Null when the answer carries no data, so callers must check it before iterating.
         */
        private List<StarListItemBean> data;

        public List<StarListItemBean> getData() {
            return data;
        }

        /**
         * Every field stays null when the answer lacks it, so each getter can return null.
         */
        public static class StarListItemBean implements Serializable {
            private String id;
            private String nickname;
            private String avatar;
            private String customerUrl;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCustomerUrl() {
                return customerUrl;
            }
        }
    }
}
