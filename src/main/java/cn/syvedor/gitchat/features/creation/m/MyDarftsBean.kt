/*
 * Wraps the draft list in a status bean; data is null when absent, so callers check it before
 * iterating.
 */
package cn.syvedor.gitchat.features.creation.m

import cn.syvedor.gitchat.bean.BaseBean
import cn.syvedor.gitchat.bean.BaseStatusBean

/**
 * Response wrapper for the user's drafts.
 */
class MyDarftsBean : BaseBean<MyDarftsBean.MyDarftsStatusBean>() {

    class MyDarftsStatusBean : BaseStatusBean() {
        var data: List<MyDarftsItemBean>? = null
    }
}
