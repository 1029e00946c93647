/*
 * Declares the my-creations view on top of BaseView, and a presenter with loadData and sensor
 * calls.
 */
package cn.syvedor.gitchat.features.creation.p

import cn.syvedor.gitchat.base.BasePresenter
import cn.syvedor.gitchat.base.BaseView

interface MyCreationContract {
    interface View : BaseView<Presenter> {
        fun showMyCreations()
    }

    interface Presenter : BasePresenter {
        fun loadData()
        fun sensor()

    }
}
