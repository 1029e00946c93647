/*
 * Fills one row of the discussion details list from a ReplyBaseBean. The row shows the replier's
 * avatar, name, VIP badge and content, the replied-to user's name and VIP badge, the time, and the
 * clap count and state. BaseQuickAdapter calls convert for each row it binds, passing the bean at
 * that position. The clap area and avatar are registered as child clicks, so the adapter's item
 * child click listener receives taps on them.
 */
package cn.syvedor.gitchat.features.chatdiscussion.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyToUserBean;
import cn.syvedor.gitchat.util.GlideCircleTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class ChatDiscussionDetailsAdapter extends BaseQuickAdapter<ReplyBaseBean, BaseViewHolder> {

    public ChatDiscussionDetailsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, ReplyBaseBean item) {
        // Each item must carry a non-null replyToUser, whose nick name, VIP flag and author flag
        // fill the second name and badge.
        ReplyToUserBean replyToUserBean = item.getReplyToUser();
        String userAvatar = item.getUserAvatar();
        String nickName = item.getNickName();
        String nickName1 = replyToUserBean.getNickName();
        String content = item.getContent();
        int isVip = item.getIsVip();
        int isAuthor = item.getIsAuthor();

        int isVip1 = replyToUserBean.getIsVip();
        int isAuthor1 = replyToUserBean.getIsAuthor();
        String createdAt = item.getCreatedAtCN();
        // Falls back to createdAt when the createdAtCN text is null or empty.
        if(TextUtils.isEmpty(createdAt)) createdAt=item.getCreatedAt();
        int like = item.getLike();
        //"isLiked": 1, //点赞状态，1赞过，0未赞
        int isLiked = item.getIsLiked();

        helper.setText(R.id.tv_content1, content);
        final ImageView headView = helper.getView(R.id.iv_head1);
        // The avatar is cropped to a circle, and img_fail is shown if the load fails.
        Glide.with(mContext).load(userAvatar).dontAnimate().error(R.mipmap.img_fail).transform(new GlideCircleTransform(mContext)).dontAnimate().into(headView);

        helper.setGone(R.id.iv_vip1, true);
        // setGone(id, true) makes the badge visible and false hides it, so only a flag of exactly
        // 1 shows a badge.
        if (isVip == 1) {
            helper.setGone(R.id.iv_vip1, true);
        } else {
            helper.setGone(R.id.iv_vip1, false);
        }
        if (isVip1 == 1) {
            helper.setGone(R.id.iv_vip12, true);
        } else {
            helper.setGone(R.id.iv_vip12, false);
        }
        if (isAuthor == 1) {
            // An author gets a suffix, e.g. nick name "abc" shows as "abc(作者)".
            helper.setText(R.id.tv_name1, nickName + "(作者)");
        } else {
            helper.setText(R.id.tv_name1, nickName);
        }
        if (isAuthor1 == 1) {
            helper.setText(R.id.tv_name12, nickName1 + "(作者)");
        } else {
            helper.setText(R.id.tv_name12, nickName1);
        }
        helper.setText(R.id.tv_time, createdAt);

        // With zero claps the label text is shown instead of a number; 12 claps show "12".
        helper.setText(R.id.tv_five, like == 0 ? "鼓掌" : "" + like);
        TextView text = helper.getView(R.id.tv_five);
        ImageView icon = helper.getView(R.id.iv_five);
        //点赞状态，1赞过，0未赞
        if (isLiked == 1) {
            text.setTextColor(mContext.getResources().getColor(R.color.main_color));
            icon.setImageResource(R.mipmap.icon_claphands_select);
        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.gray_989CA8));
            icon.setImageResource(R.mipmap.icon_claphands_normal);
        }

        // Registering both ids lets the child click listener tell a tap on the clap area from a
        // tap on the avatar.
        helper.addOnClickListener(R.id.ll_five);
        helper.addOnClickListener(R.id.iv_head1);
    }
}
