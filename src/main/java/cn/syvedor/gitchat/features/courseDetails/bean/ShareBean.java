/*
 * Models the answer for a share: the status bean holds one data bean with the title, text, link
 * and image to share, all read-only strings that stay null when absent.
 */
package cn.syvedor.gitchat.features.courseDetails.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 * Response wrapper for what to share about a chat, column, compilation, author or VIP.
 */
public class ShareBean extends BaseBean<ShareBean.ShareStatusBean> {

    public static class ShareStatusBean extends BaseStatusBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Reached only through getData, which is null when the answer has no payload.
         */
        public static class DataBean implements Serializable {
            private String title;
            private String content;
            private String url;
            private String imageUrl;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
