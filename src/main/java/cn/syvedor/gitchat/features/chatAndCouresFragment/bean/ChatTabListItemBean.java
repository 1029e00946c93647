package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import java.io.Serializable;

/**
 * One category tab (chat categories, column groups); also the category of a chat.
 */
public class ChatTabListItemBean implements Serializable {
    private String id;
    private String categoryName;

    public ChatTabListItemBean(String id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
