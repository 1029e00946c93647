/*
 * Immutable value holder for one topic entry: identifiers, index, favourite count, progress
 * percent, status flags and title.
 */
package cn.syvedor.gitchat.features.videoClass

data class NextTopic (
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
) {}
