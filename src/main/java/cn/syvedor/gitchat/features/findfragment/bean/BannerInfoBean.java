package cn.syvedor.gitchat.features.findfragment.bean;

import java.io.Serializable;

/**
 * One home banner: its image and where a tap goes (typeId 1 column, 3/4 web url, 5 chat, 6 video).
 */
public class BannerInfoBean implements Serializable {
    private String bannerImg;
    private int typeId;
    private String targetId;
    private String url;
    private String title;

    public String getBannerImg() {
        return bannerImg;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
