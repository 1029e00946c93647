package cn.syvedor.gitchat.features.courseDetails.bean;

import java.io.Serializable;

/**
 * One tag of a course.
 */
public class TagsBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
