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
         * system: system notices; reply: replies to my discussions; likes: applause, likes and
         * collects; ke1/ke2/ke3: the column inbox tabs (replies to me, applause, waiting for me).
         */
        public static class NoticeCountInfoBean implements Serializable {
            private int system;
            private int reply;
            private int likes;
            private int ke1;
            private int ke2;
            private int ke3;

            public int getSystem() {
                return system;
            }

            public int getReply() {
                return reply;
            }

            public int getLikes() {
                return likes;
            }

            public int getKe1() {
                return ke1;
            }

            public int getKe2() {
                return ke2;
            }

            public int getKe3() {
                return ke3;
            }
        }
    }
}
