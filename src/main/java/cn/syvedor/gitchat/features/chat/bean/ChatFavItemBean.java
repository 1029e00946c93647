/*
 * Holds the like state and counts of a chat: isLiked, likeNum and totalDiscuss are plain ints,
 * stored and returned as given with no range checks; ChatFavStatusBean carries one as data.
 */
package cn.syvedor.gitchat.features.chat.bean;

import java.io.Serializable;

/**
 *
 * 点赞数量的返回内容
 */

public class ChatFavItemBean implements Serializable {
    private int isLiked;
    private int likeNum;
    private int totalDiscuss;

    public int getIsLiked() {
        return isLiked;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getTotalDiscuss() {
        return totalDiscuss;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setTotalDiscuss(int totalDiscuss) {
        this.totalDiscuss = totalDiscuss;
    }
}
