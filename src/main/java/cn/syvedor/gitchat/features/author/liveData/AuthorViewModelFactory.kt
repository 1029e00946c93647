package cn.syvedor.gitchat.features.author.liveData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds AuthorViewModel around the author info the screen starts with.
 */
class AuthorViewModelFactory(private val authorInfo: AuthorBeanInfoData) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AuthorViewModel(authorInfo) as T
    }
}
