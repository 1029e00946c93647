/*
 * Pairs the creation-center screen's interfaces: the presenter loads creation counts and the view
 * is given it and shows them.
 */
package cn.syvedor.gitchat.features.creation.p

import cn.syvedor.gitchat.base.BasePresenter
import cn.syvedor.gitchat.base.BaseView

class CreationCenterContract {
    interface View {
        fun attachPresenter(presenter: Presenter)
        fun showCounts()
    }

    interface Presenter : BasePresenter {
        fun loadCreationNum()
    }
}
