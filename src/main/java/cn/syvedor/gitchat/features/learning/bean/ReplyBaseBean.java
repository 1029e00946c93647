/*
 * Serializable record of one reply: its text, author details, timestamps, counters, and ids that
 * link it to a column, activity or article. Replies nest. replys holds child objects of this same
 * type, and replyToUser describes the user being answered. Every field is private with a plain
 * getter and setter. No value is checked or defaulted beyond Java's null and zero.
 */
package cn.syvedor.gitchat.features.learning.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing one reply also serializes its whole replys tree and its replyToUser. Both are
 * Serializable types, as is ArrayList.
 */
public class ReplyBaseBean implements Serializable{

    private String id;
    private String content;
    private String nickName;
    private String customerUrl;
    /**
     * createdAt and createdAtCN are separate strings. Setting one never updates the other.
     */
    private String createdAt;
    private String createdAtCN;
    private int isAuthor;
    private String userAvatar;
    private String columnId;
    private String customerId;
    private int type;
    private int like;
    private String activityId;
    private String activityArticleId;
    /**
     * articleId is an int while activityArticleId and the other ids are strings, so the two
     * article ids cannot be compared directly.
     */
    private int articleId;
    /**
     * Stays null until setReplys is called, so code that walks the reply tree must check for null
     * before iterating.
     */
    private ArrayList<ReplyBaseBean> replys;
    /**
     * Null when never set. getReplyToUser then returns null too.
     */
    private ReplyToUserBean replyToUser;
    private int isVip;
    private int userId;
    private int isLiked;
    private String columnTopicId;

    public String getActivityArticleId() {
        return activityArticleId;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnTopicId() {
        return columnTopicId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtCN() {
        return createdAtCN;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public String getId() {
        return id;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLike() {
        return like;
    }

    public String getNickName() {
        return nickName;
    }

    public ReplyToUserBean getReplyToUser() {
        return replyToUser;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this reply's
     * children.
     */
    public ArrayList<ReplyBaseBean> getReplys() {
        return replys;
    }

    public int getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setActivityArticleId(String activityArticleId) {
        this.activityArticleId = activityArticleId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnTopicId(String columnTopicId) {
        this.columnTopicId = columnTopicId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtCN(String createdAtCN) {
        this.createdAtCN = createdAtCN;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyToUser(ReplyToUserBean replyToUser) {
        this.replyToUser = replyToUser;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list show up in
     * this reply.
     */
    public void setReplys(ArrayList<ReplyBaseBean> replys) {
        this.replys = replys;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
