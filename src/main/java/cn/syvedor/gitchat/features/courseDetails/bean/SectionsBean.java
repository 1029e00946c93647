package cn.syvedor.gitchat.features.courseDetails.bean;

import java.io.Serializable;

/**
 * One section of a course; no screen in the app reads its fields.
 */
public class SectionsBean implements Serializable {
}
