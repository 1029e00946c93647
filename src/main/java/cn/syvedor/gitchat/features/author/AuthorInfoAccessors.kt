package cn.syvedor.gitchat.features.author

import cn.syvedor.gitchat.features.author.liveData.AuthorBeanInfoData

/*
 * The names AuthorActivity reads the shown author by (authorViewModel.infoLiveData().value), over
 * the fields getAuthor fills in AuthorBeanInfoData.
 */

fun AuthorBeanInfoData.isSelf(): Boolean = isSelf

fun AuthorBeanInfoData.isFollowed(): Boolean = isFollowing

fun AuthorBeanInfoData.name(): String = name

fun AuthorBeanInfoData.title(): String = title

fun AuthorBeanInfoData.details(): String = background

fun AuthorBeanInfoData.avatar(): String = thumbImage

fun AuthorBeanInfoData.isVip(): Boolean = isYearCardVIP

/** Shown on rl1, which opens StarActivity like rl2: the people the author follows. */
fun AuthorBeanInfoData.favNum(): Int = followingNum

/** Shown on rl2: the author's fans. */
fun AuthorBeanInfoData.fansNum(): Int = followedNum

/** Beside the Chat tab. */
fun AuthorBeanInfoData.textCount(): String = totalWords

/** Beside the 点赞 tab (AuthorFiveFragment). */
fun AuthorBeanInfoData.fiveCount(): Int = likeNum
