/*
 * Describes the answer for one saved draft: a status part whose data holds the draft's id, title,
 * description and type.
 */
package cn.syvedor.gitchat.features.sendchat.bean

import cn.syvedor.gitchat.bean.BaseBean
import cn.syvedor.gitchat.bean.BaseStatusBean
import java.io.Serializable

/**
 * Response wrapper for one saved draft.
 */
class GetDraftBean : BaseBean<GetDraftBean.GetDraftStatusBean>() {

    class GetDraftStatusBean : BaseStatusBean() {
        /**
         * Stays null when the answer has no data, so callers must check it before reading the
         * draft.
         */
        var data: GetDraftInfoBean? = null
    }

    /**
     * type 0 = a paid topic.
     */
    class GetDraftInfoBean : Serializable {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var type: Int? = null
    }
}
