/*
 * Carries the creation centre's two counts inside a status bean; data is null until filled and
 * each count reads 0 when absent, so callers check data first.
 */
package cn.syvedor.gitchat.features.creation.m

import cn.syvedor.gitchat.bean.BaseBean
import cn.syvedor.gitchat.bean.BaseStatusBean
import java.io.Serializable

/**
 * Response wrapper for the creation centre's counts: chats and drafts.
 */
class MyCreationNumBean : BaseBean<MyCreationNumBean.MyCreationNumStatusBean>() {

    class MyCreationNumStatusBean : BaseStatusBean() {
        var data: MyCreationNumInfoBean? = null
    }

    class MyCreationNumInfoBean : Serializable {
        var chatCount: Int = 0
        var draftCount: Int = 0
    }
}
