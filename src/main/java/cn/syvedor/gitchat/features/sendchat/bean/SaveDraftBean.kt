/*
 * A BaseBean response wrapper whose payload type is SaveDraftStatusBean.
 */
package cn.syvedor.gitchat.features.sendchat.bean

import cn.syvedor.gitchat.bean.BaseBean

class SaveDraftBean : BaseBean<SaveDraftStatusBean>() {
}
