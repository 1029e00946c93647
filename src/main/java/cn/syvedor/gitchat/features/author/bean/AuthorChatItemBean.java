/*
 * Holds one chat of an author's list as the server sends it, with getters only;
 * AuthorChatsFragment and AuthorFiveFragment pass its id to ChatDetailsActivity when its row is
 * tapped.
 */
package cn.syvedor.gitchat.features.author.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One chat in an author's chat list.
 */
public class AuthorChatItemBean implements Serializable {
    private String id;
    private String name;
    private String desc;
    private int readersNum;
    private ArrayList<String> tags;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getReadersNum() {
        return readersNum;
    }

    public ArrayList<String> getTags() {
        return tags;
    }
}
