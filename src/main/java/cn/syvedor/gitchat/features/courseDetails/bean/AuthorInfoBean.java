/*
 * Holds a course author's name and title as read-only strings; both stay null unless
 * deserialization fills them.
 */
package cn.syvedor.gitchat.features.courseDetails.bean;

import java.io.Serializable;

/**
 * Author of a course.
 */
public class AuthorInfoBean implements Serializable {
    private String authorName;
    private String authorTitle;

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorTitle() {
        return authorTitle;
    }
}
