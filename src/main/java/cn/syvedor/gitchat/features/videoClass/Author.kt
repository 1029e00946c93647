/*
 * An immutable record of five non-null strings, with equals and copy generated.
 */
package cn.syvedor.gitchat.features.videoClass

data class Author(
    val avatar: String,
    val background: String,
    val id: String,
    val name: String,
    val title: String
)
