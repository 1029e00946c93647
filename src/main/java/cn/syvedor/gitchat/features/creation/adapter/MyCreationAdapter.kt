/*
 * Binds one row of the creations list: the item's numeric status becomes a coloured label, and the
 * row shows the title, the reader, favourite and applause counts, and the price. It also shows or
 * hides the edit, go-to-PC and divider views. The label is first taken from the status table and
 * is then overwritten for statuses 3 and -1 when a reason is present, so those later steps must
 * stay after the general label. Clicks on tv_edit, tv_gopc and iv_status are registered as child
 * clicks, so the hosting screen handles them.
 */
package cn.syvedor.gitchat.features.creation.adapter

import android.text.TextUtils

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.features.creation.m.MyCreationsBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

/**
 * 我的活动
 */
class MyCreationAdapter(layoutResId: Int, data: ArrayList<MyCreationsBean.MyCreationsStatusBean.MyCreationsItemBean>) : BaseQuickAdapter<MyCreationsBean.MyCreationsStatusBean.MyCreationsItemBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: MyCreationsBean.MyCreationsStatusBean.MyCreationsItemBean?) {
        when {
            // Negative statuses (cancelled or rejected) are red, and zero or positive ones are
            // blue. Both branches hide iv_status, which is shown again only by the reason checks
            // at the end.
            item?.status!! < 0 -> {
                helper?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.red_F2393E))
                helper?.setGone(R.id.iv_status, false)
            }
            else -> {
                helper?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.blue_007AFF))
                helper?.setGone(R.id.iv_status, false)
            }
        }
        val statusStr = when (item?.status) {
            // Status 1 reads isHide to pick between the under-review and reserving labels. Any
            // status not listed gives an empty label.
            1 -> if (item?.isHide!!) "审核中" else "预定中"
            2 -> "预订达标"
            3 -> "写作中"

            4 -> "文章审核中"
            5 -> "文章已发布，等待组织分享活动"
            6 -> "分享前"
            7 -> "分享时间敲定"
            8 -> "正在分享"
            9 -> "分享后"
            10 -> "活动结束"

            -1 -> "话题审核未通过"
            -7 -> "活动已取消 原因:分享活动不能按时举行"
            -3 -> "活动已取消 原因:文章未按时交付"
            -2 -> "活动已取消 原因:读者征集未达标"
            -5, -8 -> "活动已取消 原因:与作者协商一致取消此次分享"

            else -> ""
        }
        helper?.setText(R.id.tv_status, statusStr)
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_data, "订阅 ${item?.totalReadersNum} 收藏 ${(item?.favNum)} 鼓掌 ${item?.thumbNum}")


        // A price of zero or less counts as free: price 0 shows the free label, and price 5 shows
        // ¥5.
        val isFlay: Boolean = item?.price!! <= 0
        val flayStr: String = if (isFlay) "免费" else "¥${item?.price}"
        helper?.setText(R.id.tv_flay, flayStr)
        // isPc is true only for statuses 2 and 3. Together with isFlay it shows tv_edit only for
        // paid items and tv_gopc only when isPc holds, and it hides the divider only for a free
        // item outside statuses 2 and 3.
        val isPc = item?.status == 2 ||
                item?.status == 3
        when {
            isFlay ->
                helper?.setGone(R.id.tv_edit, false)
            else ->
                helper?.setGone(R.id.tv_edit, true)
        }
        when {
            isPc ->
                helper?.setGone(R.id.tv_gopc, true)
            else ->
                helper?.setGone(R.id.tv_gopc, false)
        }
        when {
            (isFlay && !isPc) ->
                helper?.setGone(R.id.line, false)
            else ->
                helper?.setGone(R.id.line, true)
        }
        helper?.addOnClickListener(R.id.tv_edit)
        helper?.addOnClickListener(R.id.tv_gopc)
        // This replaces the table label because it runs afterwards: a status-3 item with a
        // non-empty reason shows the rejection text in red and reveals iv_status.
        if (item?.status == 3 && !TextUtils.isEmpty(item?.reason)) {
            helper?.setText(R.id.tv_status, "话题审核驳回")
            helper?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.red_F2393E))
            helper?.setGone(R.id.iv_status, true)
        }
        if (item?.status == -1 && !TextUtils.isEmpty(item?.reason)) {
            helper?.setText(R.id.tv_status, "话题审核未通过")
            helper?.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.red_F2393E))
            helper?.setGone(R.id.iv_status, true)
        }
        helper?.addOnClickListener(R.id.iv_status)
    }

}
