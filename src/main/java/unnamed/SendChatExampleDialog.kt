package unnamed

/**
 * Stands in for the example dialog of the send-chat screen: sendchat.SendChatExampleDialog.
 */
typealias SendChatExampleDialog = cn.syvedor.gitchat.features.sendchat.SendChatExampleDialog
