/*
 * Holds one chat from the user's lists as read-only data, with a nested author bean for the name,
 * title and thumbnail; int fields read 0 and strings read null when absent.
 */
package cn.syvedor.gitchat.features.homefragment.bean;

import java.io.Serializable;

/**
 * One chat in the user's chat lists; state and stateCN give its progress, showWxCommunicate 1
 * shows the WeChat talk time.
 */
public class ChatItemBean implements Serializable {
    private String id;
    private String title;
    private String description;
    private int type;
    /**
     * state is the numeric progress and stateCN its text; nothing here keeps the two consistent,
     * so a screen shows whichever one it reads.
     */
    private int state;
    private String stateCN;
    private int yanxuan;
    /**
     * An int flag rather than a boolean; any value other than 1, including the default 0, leaves
     * wxCommunicateTimeText unused.
     */
    private int showWxCommunicate;
    private String wxCommunicateTimeText;
    private AuthorBean author;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getStateCN() {
        return stateCN;
    }

    public int getYanxuan() {
        return yanxuan;
    }

    public int getShowWxCommunicate() {
        return showWxCommunicate;
    }

    public String getWxCommunicateTimeText() {
        return wxCommunicateTimeText;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public static class AuthorBean implements Serializable {
        private String authorName;
        private String authorTitle;
        private String thumbImage;

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getThumbImage() {
            return thumbImage;
        }
    }
}
