/*
 * Holds one collected entry for a multi-type list. The adapter gets the row kind from getItemType,
 * then reads the titles that kind needs along with the author name and title. The class has only
 * getters, so an entry stays as it was filled.
 */
package cn.syvedor.gitchat.features.collect.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One collected entry; itemType picks its row (1 article, 2 course section, 3 chat).
 */
public class ArticleBean implements MultiItemEntity, Serializable {
    /**
     * Passed on unchanged, so a value outside 1 to 3 reaches the adapter as is.
     */
    private int itemType;
    private String targetTitle;
    private String activityTitle;
    private String courseTitle;
    private String sectionTitle;
    private String authorName;
    private String authorTitle;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorTitle() {
        return authorTitle;
    }
}
