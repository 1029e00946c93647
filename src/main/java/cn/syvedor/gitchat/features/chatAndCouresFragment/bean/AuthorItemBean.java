package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import java.io.Serializable;

/**
 * An author card: in the home feed's author row and as the author of a video column.
 */
public class AuthorItemBean implements Serializable {
    private String id;
    private String url;
    private String name;
    private String avatar;
    private String title;
    private int topicCount;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicCount() {
        return topicCount;
    }
}
