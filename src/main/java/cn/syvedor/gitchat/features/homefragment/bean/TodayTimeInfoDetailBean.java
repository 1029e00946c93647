package cn.syvedor.gitchat.features.homefragment.bean;

import java.io.Serializable;

/**
 * Payload of today's learning time; no screen in the app reads its fields.
 */
public class TodayTimeInfoDetailBean implements Serializable {
}
