/*
 * Holds one entry of the user's course list as read-only fields with getters and no setters.
 */
package cn.syvedor.gitchat.features.mycourselist.bean;

import java.io.Serializable;

/**
 * One course of the user's course list; courseLevel 1-4 is its difficulty.
 */
public class MyCourseBean implements Serializable {
    private String courseId;
    private String courseTitle;
    private String courseCoverImage;
    private int courseLevel;
    /**
     * Kept as a raw int; its meaning is left to the code that reads it.
     */
    private int status;
    /**
     * An int, so any length unit conversion happens in the caller.
     */
    private int totalLength;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseCoverImage() {
        return courseCoverImage;
    }

    public int getCourseLevel() {
        return courseLevel;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalLength() {
        return totalLength;
    }
}
