package cn.syvedor.gitchat.features.reply.bean;

import java.io.Serializable;

/**
 * Payload of a column question answer; no screen in the app reads its fields.
 */
public class ReplyColumnBean implements Serializable {
}
