package cn.syvedor.gitchat.features.feedback.bean;

import java.io.Serializable;

/**
 * Payload of the feedback answer; no screen in the app reads its fields.
 */
public class FeedBackInfoBean implements Serializable {
}
