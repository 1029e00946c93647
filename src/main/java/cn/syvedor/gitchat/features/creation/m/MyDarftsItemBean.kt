package cn.syvedor.gitchat.features.creation.m

import java.io.Serializable

/**
 * One draft; isBriefActivity true = a free article (edited on the desktop), false = a paid topic.
 */
class MyDarftsItemBean : Serializable {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var updateStr: String? = null
    var isBriefActivity: Boolean? = null
}
