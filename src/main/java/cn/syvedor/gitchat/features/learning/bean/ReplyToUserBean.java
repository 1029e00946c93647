/*
 * Serializable description of the user a reply answers: ids, nickname, avatar and two int flags,
 * each with a plain getter and setter. Fields are not validated and default to null or zero until
 * set.
 */
package cn.syvedor.gitchat.features.learning.bean;

import java.io.Serializable;

public class ReplyToUserBean implements Serializable{

    private int isAuthor;
    private String userAvatar;
    private String nickName;
    /**
     * The field and both of its accessors share the spelling coustomerId. Any mapping by name must
     * use that spelling to reach this value.
     */
    private String coustomerId;
    private int isVip;
    private int userId;

    public String getCoustomerId() {
        return coustomerId;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setCoustomerId(String coustomerId) {
        this.coustomerId = coustomerId;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
