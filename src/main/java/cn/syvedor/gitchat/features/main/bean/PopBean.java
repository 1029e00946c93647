package cn.syvedor.gitchat.features.main.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 * Response wrapper for the popup notice shown on the main screen; no data means no popup.
 */
public class PopBean extends BaseBean<PopBean.PopStatusBean> {

    public static class PopStatusBean extends BaseStatusBean {
        private PopInfoBean data;

        public PopInfoBean getData() {
            return data;
        }
    }

    /**
     * noticeType: 1 coupon centre, 2 chat, 3 column, 4 web page (link_to), 5 video (targetId).
     */
    public static class PopInfoBean implements Serializable {
        private String bgImg;
        private String noticeTitle;
        private String noticeBody;
        private int noticeType;
        private String targetId;
        private String link_to;

        public String getBgImg() {
            return bgImg;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeBody() {
            return noticeBody;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getLink_to() {
            return link_to;
        }
    }
}
