package cn.syvedor.gitchat.features.author.liveData

import cn.syvedor.gitchat.bean.BaseBean
import cn.syvedor.gitchat.bean.BaseStatusBean

/**
 * Response wrapper for an author's page header.
 */
class AuthorBean : BaseBean<AuthorBean.AuthorStatusBean>() {

    class AuthorStatusBean : BaseStatusBean() {
        lateinit var data: AuthorBeanInfoData
    }
}
