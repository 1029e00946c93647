package cn.syvedor.gitchat.features.author.liveData

/**
 * 作者 信息实质
 */
data class AuthorBeanInfoData(
        val background: String,
        val followedNum: Int,
        val followingNum: Int,
        val isChatAuthor: Boolean,
        val isColumnAuthor: Boolean,
        var isFollowing: Boolean,
        val isSelf: Boolean,
        val isYearCardVIP: Boolean,
        val likeNum: Int,
        val name: String,
        val title: String,
        val totalWords: String,
        val thumbImage: String
)
