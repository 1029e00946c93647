/*
 * Declares the contract for the book reading screen, where the presenter loads lesson data,
 * navigation and chapters and times reading, and the view shows or hides progress and toolbars and
 * refreshes its previous/next controls.
 */
package cn.syvedor.gitchat.features.book

import cn.syvedor.gitchat.base.BasePresenter
import cn.syvedor.gitchat.base.BaseView
import cn.syvedor.gitchat.features.book.bean.ReadBundleBean

interface BookReadContract {

    interface Presenter : BasePresenter {
        fun getBookTopic()
        fun upSensorBookTime()
        fun getBookChapters()
        fun getBudleData(): ReadBundleBean
        fun getNet(mReadBundleBean: ReadBundleBean)
        fun getBookTopicBoolean(bookId:String,id:String)

        fun stopReadTime()
        fun startReadTime()
    }
    interface View : BaseView<Presenter> {
        fun showProgress()
        fun checkDissMissProgress()
        fun hideTools()
        fun showTools()
        fun checkNextOrPre()
    }

}
