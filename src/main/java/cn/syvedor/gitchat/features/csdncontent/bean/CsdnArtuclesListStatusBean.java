/*
 * Status part of the article list response, carrying the list of chat items in its data field.
 */
package cn.syvedor.gitchat.features.csdncontent.bean;

import cn.syvedor.gitchat.bean.BaseStatusBean;
import cn.syvedor.gitchat.features.homefragment.bean.ChatItemBean;

import java.util.List;

public class CsdnArtuclesListStatusBean extends BaseStatusBean{
    private List<ChatItemBean> data;

    public List<ChatItemBean> getData() {
        return data;
    }

    public void setData(List<ChatItemBean> data) {
        this.data = data;
    }
}
