/*
 * Reader-list response: ChatReaderListStatusBean adds data, an ArrayList of ChatReadersBean, and
 * ChatReaderListAdapter binds each element of that list to one row.
 */
package cn.syvedor.gitchat.features.chat.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.util.ArrayList;

public class ChatReaderListBean extends BaseBean<ChatReaderListBean.ChatReaderListStatusBean> {
    public static class ChatReaderListStatusBean extends BaseStatusBean{

        private ArrayList<ChatReadersBean> data;

        public ArrayList<ChatReadersBean> getData() {
            return data;
        }

        public void setData(ArrayList<ChatReadersBean> data) {
            this.data = data;
        }
    }
}
