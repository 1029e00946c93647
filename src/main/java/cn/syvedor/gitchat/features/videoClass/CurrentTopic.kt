/*
 * An immutable record of a topic's ids, index, percent, status and its completion, current,
 * free-read and read flags, compared by value.
 */
package cn.syvedor.gitchat.features.videoClass

data class CurrentTopic(
    val columnId: String,
    val favNum: Int,
    val id: String,
    val index: Int,
    val isCompleted: Boolean,
    val isCurrent: Boolean,
    val isFreeRead: Boolean,
    val isReaded: Boolean,
    val percent: Int,
    val resId: Int,
    val status: Int,
    val title: String
)
