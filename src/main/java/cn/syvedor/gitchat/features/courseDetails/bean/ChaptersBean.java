package cn.syvedor.gitchat.features.courseDetails.bean;

import java.io.Serializable;

/**
 * One chapter of a course; no screen in the app reads its fields.
 */
public class ChaptersBean implements Serializable {
}
