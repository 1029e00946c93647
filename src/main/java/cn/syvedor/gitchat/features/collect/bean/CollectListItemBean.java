/*
 * Carries the fields of both entry kinds side by side, and typeId decides which id applies. The
 * fields that belong to the other kind are left as sent. The class has only getters, so an entry
 * stays as it was filled.
 */
package cn.syvedor.gitchat.features.collect.bean;

import java.io.Serializable;

/**
 * One item of a collection: typeId 1 a chat (id), 2 a column topic (sectionId).
 */
public class CollectListItemBean implements Serializable {
    private int typeId;
    private String id;
    private String sectionId;
    private String activityTitle;
    private String desc;
    /**
     * A chat's author is an object with a name and a title, while courseAuthor is a plain string.
     */
    private AuthorBean author;
    private String courseAuthor;
    private String courseTitle;
    private String sectionTitle;
    /**
     * customerId and customerUrl have only getters; nothing in this class ties them to typeId.
     */
    private String customerId;
    private String customerUrl;

    public int getTypeId() {
        return typeId;
    }

    public String getId() {
        return id;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getDesc() {
        return desc;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public String getCourseAuthor() {
        return courseAuthor;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public static class AuthorBean implements Serializable {
        private String authorName;
        private String authorTitle;

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }
    }
}
