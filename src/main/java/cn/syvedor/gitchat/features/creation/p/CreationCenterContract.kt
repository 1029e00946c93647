package cn.syvedor.gitchat.features.creation.p

import cn.syvedor.gitchat.base.BasePresenter
import cn.syvedor.gitchat.base.BaseView

/**
 * Pairs the creation-center screen with the presenter that loads its creation and draft counts.
 */
class CreationCenterContract {
    interface View : BaseView<Presenter> {
        fun showCreationNum()
    }

    interface Presenter : BasePresenter {
        fun getCreationNum()
    }
}
