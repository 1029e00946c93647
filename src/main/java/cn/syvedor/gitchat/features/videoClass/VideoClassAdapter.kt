/*
 * Binds each Topic to a list row showing its title, free tag and duration, and highlights the
 * current topic in the main color with fake bold. The isSubscribed value, set directly or through
 * setSubscribeStatus, is read only at bind time, so rows already on screen keep their old tag
 * until they are rebound.
 */
package cn.syvedor.gitchat.features.videoClass

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.syvedor.gitchat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VideoClassAdapter(layoutResId: Int, data: List<Topic?>?) : BaseQuickAdapter<Topic, BaseViewHolder>(layoutResId, data) {

    /**
     * 订阅状态，为 1 时不显示免费标签
     */
    var isSubscribed = 0

    override fun convert(helper: BaseViewHolder, item: Topic) {
        val tvFree = helper.getView<TextView>(R.id.tv_free)
        val tvVideoTitle = helper.getView<TextView>(R.id.tv_video_title)
        val tvVideoTime = helper.getView<TextView>(R.id.tv_s)
        val rlItem = helper.getView<RelativeLayout>(R.id.rl_all)
        tvVideoTitle.text = item.title
        if (item.isFreeRead) {
            tvFree.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so titles line up whether a row is
            // free or not.
            tvFree.visibility = View.INVISIBLE
        }
        if (item.isCurrent) {
            tvVideoTitle.setTextColor(mContext.resources.getColor(R.color.main_color))
            tvVideoTitle.paint.setFakeBoldText(true)
        } else {
            tvVideoTitle.paint.setFakeBoldText(false)
        }
        // Runs after the isFreeRead branch, so it overrides a tag that branch made visible.
        if (isSubscribed == 1) {
            tvFree.visibility = View.INVISIBLE
        }
        // Recycled rows may still carry the highlight color from an earlier current topic, so
        // non-current titles are reset to gray here.
        if (!item.isCurrent) tvVideoTitle.setTextColor(mContext.resources.getColor(R.color.gray_333333))
        tvVideoTime.setTextColor(mContext.resources.getColor(R.color.gray_A3A8B0))
        tvVideoTime.text = item.duration

    }

    fun setSubscribeStatus(isSubscribed: Int) {
        this.isSubscribed = isSubscribed
    }

}
