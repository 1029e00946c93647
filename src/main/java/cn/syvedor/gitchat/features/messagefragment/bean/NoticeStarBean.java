/*
 * Wraps the notices list for followed authors and topics: a status bean that carries a list of
 * items, each with an alert text, two creation time fields and the sponsor's nickname and avatar.
 */
package cn.syvedor.gitchat.features.messagefragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for notices about followed authors and topics.
 */
public class NoticeStarBean extends BaseBean<NoticeStarBean.NoticeStarStatusBean> {

    public static class NoticeStarStatusBean extends BaseStatusBean {
        /**
         * Stays null when never set, so callers must check it before iterating.
         */
        private List<NoticeStarItemBean> data;

        public List<NoticeStarItemBean> getData() {
            return data;
        }

        public static class NoticeStarItemBean implements Serializable {
            private int noticeType;
            private String alert;
            private String createdAt;
            /**
             * Kept separately from createdAt; neither is parsed here, both are read as strings.
             */
            private String createdAtCN;
            private SponsorBean sponsor;

            public int getNoticeType() {
                return noticeType;
            }

            public String getAlert() {
                return alert;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getCreatedAtCN() {
                return createdAtCN;
            }

            public SponsorBean getSponsor() {
                return sponsor;
            }

            /**
             * Carries only a nickname and an avatar string; a null sponsor leaves the item with no
             * user to show.
             */
            public static class SponsorBean implements Serializable {
                private String nickName;
                private String userAvatar;

                public String getNickName() {
                    return nickName;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }
            }
        }
    }
}
