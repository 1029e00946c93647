/*
 * Response bean for a chat discussion: BaseBean typed with a nested status bean whose data field
 * holds one ReplyBaseBean, and both classes implement Serializable.
 */
package cn.syvedor.gitchat.features.chatdiscussion.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;

import java.io.Serializable;

public class ChatDiscussionBean extends BaseBean<ChatDiscussionBean.ChatDiscussionStatusBean>
        implements Serializable {

    public static class ChatDiscussionStatusBean extends BaseStatusBean implements Serializable {
        /**
         * The reply payload, null until setdata is called.
         */
        private ReplyBaseBean data;

        public ReplyBaseBean getdata() {
            return data;
        }

        public void setdata(ReplyBaseBean data) {
            this.data = data;
        }
    }
}
