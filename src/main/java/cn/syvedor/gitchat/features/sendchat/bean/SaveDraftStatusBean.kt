/*
 * Extends BaseStatusBean with a nullable data field that is null until it is set.
 */
package cn.syvedor.gitchat.features.sendchat.bean

import cn.syvedor.gitchat.bean.BaseStatusBean

class SaveDraftStatusBean : BaseStatusBean() {

    var data: SaveDraftInfoBean? = null
}
