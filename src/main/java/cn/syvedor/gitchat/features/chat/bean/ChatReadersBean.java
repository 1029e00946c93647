/*
 * One reader as shown in the reader list: name, avatar address, id, link and two flags.
 * ChatReaderListAdapter reads the name, the avatar (falling back to a default image when it is
 * null or empty), isIsFollowed for the follow button and isVip for the badge.
 */
package cn.syvedor.gitchat.features.chat.bean;

import java.io.Serializable;

public class ChatReadersBean implements Serializable {
    /**
     * 是否已关注
     */
    private boolean isFollowed;

    /**
     * 读者id
     */
    private String readerId;

    /**
     * 读者名称
     */
    private String readerName;
    /**
     * 普通头像
     */
    private String readerThumbImage;

    /**
     * 读者链接
     */
    private String readerUrl;
    /**
     * 是否为VIP
     */
    private boolean isVip;


    public String getReaderId() {
        return readerId;
    }

    public String getReaderName() {
        return readerName;
    }

    public String getReaderThumbImage() {
        return readerThumbImage;
    }

    public String getReaderUrl() {
        return readerUrl;
    }

    /**
     * The getter is named isIsFollowed and the setter setIsFollowed, so bean tooling sees a
     * property named isFollowed, while isVip and setVip give one named vip.
     */
    public boolean isIsFollowed() {
        return isFollowed;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setReaderId(String readerId) {
        this.readerId = readerId;
    }

    public void setReaderName(String readerName) {
        this.readerName = readerName;
    }

    public void setReaderThumbImage(String readerThumbImage) {
        this.readerThumbImage = readerThumbImage;
    }

    public void setReaderUrl(String readerUrl) {
        this.readerUrl = readerUrl;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
