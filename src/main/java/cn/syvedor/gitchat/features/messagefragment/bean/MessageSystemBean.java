/*
 * Response wrapper whose status part carries the list of system messages, as MessageSystemInfoBean
 * items, in the form the system message adapters render.
 */
package cn.syvedor.gitchat.features.messagefragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.List;

public class MessageSystemBean extends BaseBean<MessageSystemBean.MessageSystemStatusBean> {

    public static class MessageSystemStatusBean extends BaseStatusBean {
        private List<MessageSystemInfoBean> data;

        public List<MessageSystemInfoBean> getData() {
            return data;
        }

        public void setData(List<MessageSystemInfoBean> data) {
            this.data = data;
        }
    }
}
