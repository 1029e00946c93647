package cn.syvedor.gitchat.features.creation.m

import cn.syvedor.gitchat.bean.BaseBean
import cn.syvedor.gitchat.bean.BaseStatusBean
import java.io.Serializable

/**
 * Response wrapper for the chats the user has submitted, with their review and sharing status.
 */
class MyCreationsBean : BaseBean<MyCreationsBean.MyCreationsStatusBean>() {

    class MyCreationsStatusBean : BaseStatusBean() {
        var data: List<MyCreationsItemBean>? = null

        /**
         * status: 1 booking (under review while isHide), 2 booked, 3 writing, 4 article review,
         * 5 published, 6-10 sharing stages; below 0 rejected or cancelled, with reason.
         */
        class MyCreationsItemBean : Serializable {
            var id: String? = null
            var title: String? = null
            var status: Int? = null
            var isHide: Boolean? = null
            var reason: String? = null
            var price: Double? = null
            var totalReadersNum: Int? = null
            var favNum: Int? = null
            var thumbNum: Int? = null
        }
    }
}
