/*
 * Declares the two halves of the send-chat screen's presenter pair. View holds what the presenter
 * can make the screen do, such as updating buttons, opening dialogs and closing the page.
 * Presenter holds the draft, binding, release and save actions the screen triggers.
 */
package unnamed

import cn.syvedor.gitchat.base.BasePresenter
import cn.syvedor.gitchat.base.BaseView
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean

/**
 * Pairs the send-chat screen (SendChatApplyActicity) with its presenter (SendChatApplyPresenter).
 */
interface SendChatApplyContract {

    interface View : BaseView<Presenter> {
        fun canNext()
        fun updateButtons()
        fun showSettingDialog()
        fun showExampleDialog()
        fun showInformDialog(uploadChatApplyBean: UploadChatApplyBean)
        /**
         * This takes the same three values that Presenter.releaseTopic receives.
         */
        fun release(size: Int, price: Float, checked: Boolean)
        fun closePage()
    }

    interface Presenter : BasePresenter {
        fun reportEditState()
        fun loadDraft()
        fun checkWeixinBinding()
        fun bindWeixinNum(wxNum: String)
        fun releaseTopic(sizeNum: Int, price: Float, checked: Boolean)
        fun saveAndPublishTopic()
        fun saveTopicSilently()
        fun saveTopicDraft()
        fun submitTopic()
    }
}
