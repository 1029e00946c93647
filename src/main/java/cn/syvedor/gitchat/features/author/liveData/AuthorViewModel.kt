package cn.syvedor.gitchat.features.author.liveData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the author shown on AuthorActivity. It starts from the placeholder the factory is given, so
 * infoLiveData() has a value before the first answer of getAuthor arrives.
 */
class AuthorViewModel(authorInfo: AuthorBeanInfoData) : ViewModel() {

    private val info = MutableLiveData<AuthorBeanInfoData>(authorInfo)

    fun infoLiveData(): MutableLiveData<AuthorBeanInfoData> {
        return info
    }

    fun setAuthorInfo(authorInfo: AuthorBeanInfoData) {
        info.value = authorInfo
    }

    /**
     * Marks the shown author as followed or not after addFollow / concelFollow succeeded.
     */
    fun setFollowed(followed: Boolean) {
        val authorInfo = info.value ?: return
        authorInfo.isFollowing = followed
        info.value = authorInfo
    }
}
