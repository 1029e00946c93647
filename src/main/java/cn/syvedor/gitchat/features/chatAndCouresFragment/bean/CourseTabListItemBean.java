package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import java.io.Serializable;

/**
 * One course category tab; no screen in the app reads its fields.
 */
public class CourseTabListItemBean implements Serializable {
}
