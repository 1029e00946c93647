/*
 * Holds one system message as plain fields with getters only; there are no setters or
 * constructors, so other code can only read it.
 */
package cn.syvedor.gitchat.features.messagefragment.bean;

import java.io.Serializable;

/**
 * One system message; detailType says what a tap opens (targetId or url).
 */
public class MessageSystemInfoBean implements Serializable {
    private String title;
    private String content;
    private String createdAt;
    /**
     * An int, not a boolean, so callers compare it with numbers.
     */
    private int isRead;
    /**
     * The value decides whether targetId or url is used when the message is opened.
     */
    private int detailType;
    private String targetId;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getDetailType() {
        return detailType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUrl() {
        return url;
    }
}
