package cn.syvedor.gitchat.features.learning.bean;

import java.io.Serializable;

/**
 * Payload of today's learning progress; no screen in the app reads its fields.
 */
public class ToDayDailyProcessInfoBean implements Serializable {
}
