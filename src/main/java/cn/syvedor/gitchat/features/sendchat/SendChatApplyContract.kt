/*
 * Declares the view and presenter for the chat-apply form. The presenter saves, changes and reads
 * drafts, takes putWeixinNum input and uploads with size, price and a checked flag. The view shows
 * examples, toggles its next state, opens a dialog with an UploadChatApplyBean and finishes.
 */
package cn.syvedor.gitchat.features.sendchat

import cn.syvedor.gitchat.base.BasePresenter
import cn.syvedor.gitchat.base.BaseView
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean

interface SendChatApplyContract {

    interface View : BaseView<Presenter> {

        fun showExample()
        fun changeCanNextStyle()
        fun canNext()
        fun openDialog(uploadChatApplyBean: UploadChatApplyBean)
        fun setSettingPare()
        fun realfinish()
        /**
         * Takes the same three values that upLoadChat receives.
         */
        fun checkWx(sizeNum: Int, priceFloat: Float, checked: Boolean)

    }

    interface Presenter : BasePresenter {
        fun changeDraft()
        fun saveDraftAndBack()
        fun saveDraftAndGoNext()
        fun putWeixinNum(wxNum: String)
        fun sendEmptyEditSensor()
        fun getDraft()
        fun upLoadChat(sizeNum: Int, price: Float, checked: Boolean)
        fun saveDraft()
        fun haveWx()
    }
}
