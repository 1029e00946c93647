package cn.syvedor.gitchat.features.myfragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 * Answer of the notice count query: the unread notices per kind, read by the message tab.
 */
public class NoticeCountBean extends BaseBean<NoticeCountBean.NoticeCountStatusBean> {

    public static class NoticeCountStatusBean extends BaseStatusBean {
        private NoticeCountInfoBean data;

        public NoticeCountInfoBean getData() {
            return data;
        }

        /**
         * system: system notices; reply: replies in my chat discussions; likes: likes and collects.
         */
        public static class NoticeCountInfoBean implements Serializable {
            private int system;
            private int reply;
            private int likes;

            public int getSystem() {
                return system;
            }

            public int getReply() {
                return reply;
            }

            public int getLikes() {
                return likes;
            }
        }
    }
}
