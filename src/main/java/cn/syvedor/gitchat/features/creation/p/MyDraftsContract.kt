package cn.syvedor.gitchat.features.creation.p

import cn.syvedor.gitchat.base.BasePresenter
import cn.syvedor.gitchat.base.BaseView

interface MyDraftsContract {
    interface View : BaseView<Presenter> {

        fun showDrafts()
        /**
         * Drops the row at position p after its draft was deleted.
         */
        fun removeThis(p: Int)
    }

    interface Presenter : BasePresenter {

        fun delDarft(id: String, p: Int)
        fun getDrafts()
        fun sensor()
    }
}
