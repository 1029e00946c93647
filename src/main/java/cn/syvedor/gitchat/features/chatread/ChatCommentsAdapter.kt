/*
 * Binds a ReplyBaseBean comment to a row that shows the top comment, a preview of at most two
 * nested replies, and a summary line when there are three or more. The reply count is computed
 * first. It decides which reply containers are visible, and the same thresholds decide which reply
 * views get filled. Click listeners are registered at the end of every bind so the adapter's
 * child-click callback receives taps on avatars, names and ll_givefive.
 */
package cn.syvedor.gitchat.features.chatread

import android.text.TextUtils
import android.widget.ImageView
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean
import cn.syvedor.gitchat.util.GlideCircleTransform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class ChatCommentsAdapter(layoutResId: Int, data: List<*>?) : BaseQuickAdapter<ReplyBaseBean, BaseViewHolder>(layoutResId, data as MutableList<ReplyBaseBean>?) {
    override fun convert(holder: BaseViewHolder?, bean: ReplyBaseBean?) {
        // The override declares both parameters nullable, but these assertions throw
        // NullPointerException on null before any view is touched.
        holder!!
        bean!!
        val replys = bean.replys
        // A null replys list counts as 0, so the later index reads stay behind size checks.
        val size = if (replys == null) 0 else replys.size
        // size 0 hides ll2, ll3 and ll_more. size 1 shows only ll2. size 2 shows ll2 and ll3. size
        // 3 or more also shows ll_more. Every branch sets all three views, so recycled rows are
        // fully reset.
        if (size >= 3) {
            holder.setGone(R.id.ll2, true).setGone(R.id.ll3, true).setGone(R.id.ll_more, true)
        } else if (size == 2) {
            holder.setGone(R.id.ll2, true).setGone(R.id.ll3, true).setGone(R.id.ll_more, false)
        } else if (size == 1) {
            holder.setGone(R.id.ll2, true).setGone(R.id.ll3, false).setGone(R.id.ll_more, false)
        } else if (size == 0) {
            holder.setGone(R.id.ll2, false).setGone(R.id.ll3, false).setGone(R.id.ll_more, false)
        }

        val userAvatar = bean.userAvatar
        val nickName = bean.nickName
        val isAuthor = bean.isAuthor
        val isVip = bean.isVip
        val content = bean.content
        // Uses createdAtCN when it is non-empty and falls back to createdAt when it is null or
        // empty.
        var createdAt = bean.createdAtCN
        if (TextUtils.isEmpty(createdAt)) {
            createdAt = bean.createdAt
        }
        val like = bean.like
        val isLiked = bean.isLiked

        //顶部头像
        Glide.with(mContext).load(userAvatar)
                .dontAnimate()
                .error(R.mipmap.img_fail)
                .transform(GlideCircleTransform(mContext))
                .dontAnimate()
                .into(holder.getView<ImageView>(R.id.iv_top_head))
        // When isAuthor is 1, "(作者)" is appended to the name. A like count of 0 shows "鼓掌", and
        // any other count shows the number, so 12 shows "12".
        holder.setText(R.id.tv_top_name, if (isAuthor == 1) "$nickName(作者)" else nickName)
                .setGone(R.id.iv_top_vip, isVip == 1)
                .setText(R.id.tv_top_context, content)
                .setText(R.id.tv_top_time, createdAt)
                .setText(R.id.tv_top_five, if (like == 0) "鼓掌" else like.toString() + "")
        // Both branches set the text color and the icon, so a recycled row does not keep the liked
        // look of an earlier comment.
        if (isLiked == 1) {
            holder.setTextColor(R.id.tv_top_five, mContext.resources.getColor(R.color.main_color))
                    .setImageResource(R.id.iv_top_five, R.mipmap.icon_claphands_select)
        } else {
            holder.setTextColor(R.id.tv_top_five, mContext.resources.getColor(R.color.gray_989CA8))
                    .setImageResource(R.id.iv_top_five, R.mipmap.icon_claphands_normal)
        }

        //第一个回复人
        if (size >= 1) {
            // replyToUser is read without a null check, so each previewed reply needs a non-null
            // replyToUser.
            val replyBaseBean1 = bean.replys[0]
            val replyToUserBean1 = replyBaseBean1.replyToUser
            val userAvatar1 = replyBaseBean1.userAvatar
            val userAvatarCopy1 = replyToUserBean1.userAvatar
            val nickName1 = replyBaseBean1.nickName
            val nickNameCopy1 = replyToUserBean1.nickName
            val briefText1 = replyBaseBean1.content
            val isVip1 = replyBaseBean1.isVip
            val isAuthor1 = replyBaseBean1.isAuthor
            val isVip12 = replyToUserBean1.isVip
            val isAuthor12 = replyToUserBean1.isAuthor
            // tv_name1 holds the replier and tv_name12 the replied-to user, each with the author
            // suffix when its isAuthor is 1. Only the replier's avatar is loaded.
            if (isAuthor1 == 1) holder.setText(R.id.tv_name1, nickName1 + "(作者)") else holder.setText(R.id.tv_name1, nickName1.toString())
            if (isAuthor12 == 1) holder.setText(R.id.tv_name12, nickNameCopy1 + "(作者)") else holder.setText(R.id.tv_name12, nickNameCopy1.toString())
            holder.setText(R.id.tv_content1, briefText1)
            Glide.with(mContext).load(userAvatar1)
                    .dontAnimate()
                    .error(R.mipmap.img_fail)
                    .transform(GlideCircleTransform(mContext))
                    .dontAnimate()
                    .into(holder.getView<ImageView>(R.id.iv_head1))
            // The VIP marks for the replier (iv_vip1) and the replied-to user (iv_vip12) are
            // toggled independently.
            holder.setGone(R.id.iv_vip1, isVip1 == 1)
                    .setGone(R.id.iv_vip12, isVip12 == 1)
        }
        //第二个回复人
        if (size >= 2) {
            // Same binding as the first reply, but for index 1 and the views ending in 2 and 22.
            val replyBaseBean2 = bean.replys[1]
            val replyToUserBean2 = replyBaseBean2.replyToUser

            val userAvatar2 = replyBaseBean2.userAvatar
            val userAvatarCopy2 = replyToUserBean2.userAvatar
            val nickName2 = replyBaseBean2.nickName
            val nickNameCopy2 = replyToUserBean2.nickName
            val briefText2 = replyBaseBean2.content
            val isVip2 = replyBaseBean2.isVip
            val isAuthor2 = replyBaseBean2.isAuthor
            val isVip22 = replyToUserBean2.isVip
            val isAuthor22 = replyToUserBean2.isAuthor
            holder.setText(R.id.tv_content2, briefText2)
            Glide.with(mContext).load(userAvatar2)
                    .dontAnimate()
                    .error(R.mipmap.img_fail)
                    .transform(GlideCircleTransform(mContext))
                    .dontAnimate()
                    .into(holder.getView<ImageView>(R.id.iv_head2))
            if (isAuthor2 == 1) holder.setText(R.id.tv_name2, nickName2 + "(作者)") else holder.setText(R.id.tv_name2, nickName2.toString())
            if (isAuthor22 == 1) holder.setText(R.id.tv_name22, nickNameCopy2 + "(作者)") else holder.setText(R.id.tv_name22, nickNameCopy2.toString())
            holder.setGone(R.id.iv_vip2, isVip2 == 1)
                    .setGone(R.id.iv_vip22, isVip22 == 1)
        }
        if (size >= 3) {
            // The count uses the full list size even though only two replies are previewed. For
            // example, 7 replies gives "查看全部 7 条回复".
            holder.setText(R.id.tv_more_b, "查看全部 " + bean.replys.size + " 条回复")
        }

        // Registering these ids sends their taps to the adapter's item-child click listener rather
        // than the row click. The listener tells them apart by view id.
        holder.addOnClickListener(R.id.iv_top_head)
        holder.addOnClickListener(R.id.tv_top_name)
        holder.addOnClickListener(R.id.iv_head1)
        holder.addOnClickListener(R.id.tv_name1)
        holder.addOnClickListener(R.id.iv_head2)
        holder.addOnClickListener(R.id.tv_name2)

        holder.addOnClickListener(R.id.ll_givefive)
    }
}
