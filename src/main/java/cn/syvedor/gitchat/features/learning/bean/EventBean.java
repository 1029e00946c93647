/*
 * Serializable carrier for a course and one of its sections: two ids, two titles and an int isC,
 * all set through the one constructor. The fields are public and also have getters and setters, so
 * callers can read or change them either way. Nothing is validated, so null ids or titles are kept
 * as given.
 */
package cn.syvedor.gitchat.features.learning.bean;

import java.io.Serializable;

public class EventBean implements Serializable {

    public String courseId;
    public String courseTitle;
    public String sectionId;
    public String sectionTitle;
    public int isC;

    /**
     * No default constructor exists, so every instance starts with all five values supplied by the
     * caller.
     */
    public EventBean(String courseId, String courseTitle, String sectionId, String sectionTitle, int isC) {
        this.courseId = courseId;
        this.courseTitle = courseTitle;
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.isC = isC;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getIsC() {
        return isC;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setIsC(int isC) {
        this.isC = isC;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
}
