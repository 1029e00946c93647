package cn.syvedor.gitchat.features.sendchat.bean

import java.io.Serializable

/**
 * Payload of the save-draft answer; no screen in the app reads its fields.
 */
class SaveDraftInfoBean : Serializable
