package cn.syvedor.gitchat.features.compilations.bean;

import java.io.Serializable;

/**
 * A follower of a compilation, shown as a small avatar.
 */
public class FollowedUsersBean implements Serializable {
    private String thumbImage;
    private boolean isVip;

    public String getThumbImage() {
        return thumbImage;
    }

    public boolean isVip() {
        return isVip;
    }
}
