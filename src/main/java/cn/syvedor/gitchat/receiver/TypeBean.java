package cn.syvedor.gitchat.receiver;

import java.io.Serializable;

/**
 * Payload of a push notification (its description JSON): what to open and for which target.
 */
public class TypeBean implements Serializable {
    private int noticeType;
    private String targetId;
    private String url;
    private String imgUrl;

    public int getNoticeType() {
        return noticeType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
