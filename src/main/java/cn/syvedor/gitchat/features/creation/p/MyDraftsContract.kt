package cn.syvedor.gitchat.features.creation.p

import cn.syvedor.gitchat.base.BasePresenter
import cn.syvedor.gitchat.base.BaseView

interface MyDraftsContract {
    interface View : BaseView<Presenter> {

        fun showDrafts()
        /**
         * Drops the row at position after its draft was deleted.
         */
        fun removeDraft(position: Int)
    }

    interface Presenter : BasePresenter {

        fun deleteDraft(id: String, position: Int)
        fun loadDrafts()
        fun reportPageView()
    }
}
