package cn.syvedor.gitchat.features.sendchat.bean

import cn.syvedor.gitchat.bean.BaseBean
import cn.syvedor.gitchat.bean.BaseStatusBean
import java.io.Serializable

/**
 * Response wrapper for saving or submitting a chat: its id and, once submitted, its due dates.
 */
class UploadChatApplyBean : BaseBean<UploadChatApplyBean.UploadChatApplyStatusBean>() {

    class UploadChatApplyStatusBean : BaseStatusBean() {
        var data: UploadChatApplyInfoBean? = null
    }

    class UploadChatApplyInfoBean : Serializable {
        var id: String? = null
        var sell_due_date: String? = null
        var article_due_date: String? = null
        var communication_due_date: String? = null
    }
}
