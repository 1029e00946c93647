/*
 * Extra counts for the detail page, nested three deep: ChatOtherBean takes ChatOtherStatusBean as
 * its type argument, and that class adds data holding a ChatOtherInfoBean with a discuss count and
 * a list of tag strings. ChatOtherInfoBean declares Serializable itself.
 */
package cn.syvedor.gitchat.features.chat.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 详情页面其他数量的统计
 */

public class ChatOtherBean extends BaseBean<ChatOtherBean.ChatOtherStatusBean> {
    public static class ChatOtherStatusBean extends BaseStatusBean {
        private ChatOtherInfoBean data;

        public ChatOtherInfoBean getData() {
            return data;
        }

        public void setData(ChatOtherInfoBean data) {
            this.data = data;
        }

        public static class ChatOtherInfoBean implements Serializable{
            private int discussCount;
            /**
             * getTags returns this same list, or null when it was never set.
             */
            private ArrayList<String> tags;

            public int getDiscussCount() {
                return discussCount;
            }

            public ArrayList<String> getTags() {
                return tags;
            }

            public void setDiscussCount(int discussCount) {
                this.discussCount = discussCount;
            }

            public void setTags(ArrayList<String> tags) {
                this.tags = tags;
            }
        }
    }

}
