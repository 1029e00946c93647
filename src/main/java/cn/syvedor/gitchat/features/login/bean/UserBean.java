/*
 * Holds the logged-in user's profile, token and VIP data as the server sends it, and as it is
 * restored from stored JSON. The fields are read through getters. Setters exist only for id,
 * status, token and the VIP fields, so only those can be changed after the object is built.
 */
package cn.syvedor.gitchat.features.login.bean;

import java.io.Serializable;

/**
 * The logged-in user, as the server returns it and as it is kept (as JSON) between starts.
 */
public class UserBean implements Serializable {
    /**
     * A boxed Integer, so a missing value stays null rather than 0.
     */
    private Integer id;
    /**
     * 2 = logged in with a complete profile; -2 = nobody logged in.
     */
    private Integer status;
    /**
     * Sent back by the app to identify the session. It can be null when nobody is logged in.
     */
    private String userToken;
    private String mobile;
    private String nickname;
    private String avatar;
    private String sex;
    /**
     * The only primitive field apart from none: when the value is absent, jobId reads 0 instead of
     * null.
     */
    private int jobId;
    private String title;
    private String firm;
    private String background;
    private String weixinNum;
    private String weixinopenid;
    private String csdn_username;
    /**
     * A Boolean that may be null. isVip() and getVip() both return it unchanged, so a caller that
     * unboxes it to boolean must handle null first.
     */
    private Boolean isVip;
    private String vipType;
    private String vipId;
    private String vipStartDate;
    private String vipEndDate;

    public Integer getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public int getJobId() {
        return jobId;
    }

    public String getTitle() {
        return title;
    }

    public String getFirm() {
        return firm;
    }

    public String getBackground() {
        return background;
    }

    public String getWeixinNum() {
        return weixinNum;
    }

    public String getWeixinopenid() {
        return weixinopenid;
    }

    public String getCsdn_username() {
        return csdn_username;
    }

    public String getVipType() {
        return vipType;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    /**
     * Has the same result as getVip. Both read the same field.
     */
    public Boolean isVip() {
        return isVip;
    }

    public Boolean getVip() {
        return isVip;
    }

    /**
     * Sets the value that both isVip() and getVip() return.
     */
    public void setVip(Boolean vip) {
        isVip = vip;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Sets the status value. Per the field comment, 2 means a complete logged-in profile and -2
     * means nobody is logged in.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Replaces the token that getUserToken returns.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipStartDate(String vipStartDate) {
        this.vipStartDate = vipStartDate;
    }

    /**
     * vipEndDate is the only VIP date that also has a getter here.
     */
    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }
}
