/*
 * Binds one notification row per NoticeRreplyInfoBean: BaseQuickAdapter calls convert for each
 * shown position, which loads the sponsor's avatar through Glide, fills name, relative time,
 * course and section titles, and quotes the original discussion as a coloured SpannableString.
 * Tapping the avatar opens AuthorActivity using the Context from the two static helpers, while
 * taps on ll_other_context and ll_ke go to the adapter's item-child click listener.
 */
package cn.syvedor.gitchat.features.courseMessage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyInfoBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyToUserBean;
import cn.syvedor.gitchat.util.GlideCircleTransform;
import cn.syvedor.gitchat.util.TimeCommentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;
import android.text.style.ImageSpan;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;

public class CourseMessageChickenRecyleViewAdapter extends BaseQuickAdapter<NoticeRreplyInfoBean, BaseViewHolder> {


    public CourseMessageChickenRecyleViewAdapter(@LayoutRes int layoutResId, @Nullable List<NoticeRreplyInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * Both helpers return the same inherited mContext; the avatar listener builds its Intent with
     * one and starts it with the other.
     */
    public static Context contextForIntent(CourseMessageChickenRecyleViewAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForStart(CourseMessageChickenRecyleViewAdapter adapter) {
        return adapter.mContext;
    }


    @Override
    public void convert(BaseViewHolder helper, NoticeRreplyInfoBean item) {

        final NoticeRreplyInfoBean.NewDiscussBean newDiscuss = item.getNewDiscuss();
        final NoticeRreplyInfoBean.OriginDiscussBean originDiscuss = item.getOriginDiscuss();
        final NoticeRreplyInfoBean.SponsorBean sponsor = item.getSponsor();
        // originDiscuss must be non-null here; a null reply target selects the plain "my idea"
        // line further down instead of a reply line.
        ReplyToUserBean reply_to_user = originDiscuss.getReplyToUser();
        final ImageView avatarView = (ImageView) helper.getView(R.id.iv_head);

        // The request loads straight into avatarView. A failed load shows img_fail,
        // and loaded images are cropped to a circle.
        Glide.with(mContext).load(sponsor.getUserAvatar()).dontAnimate().error(R.mipmap.img_fail).transform(new GlideCircleTransform(mContext)).dontAnimate().into(avatarView);

        // Reads the sponsor id and profile URL at tap time and opens AuthorActivity only when both
        // are non-empty; otherwise the tap does nothing.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = sponsor.getUserId() + "";
                String intentProfileUrl = item.getSponsorCustomerUrl();

                // 看接口给的返回数据是空还是什么
                if (TextUtils.isEmpty(userId)) {

                } else {
                    if (TextUtils.isEmpty(intentProfileUrl)) {

                    } else {
                        Intent intent = new Intent(contextForIntent(CourseMessageChickenRecyleViewAdapter.this), AuthorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", userId);
                        bundle.putString("url", intentProfileUrl);
                        // id and url travel together inside one Bundle under the "data" extra, not
                        // as top-level extras.
                        intent.putExtra("data", bundle);
                        contextForStart(CourseMessageChickenRecyleViewAdapter.this).startActivity(intent);
                    }

                }
            }
        });

        helper.setText(R.id.tv_othername, sponsor.getNickName());
        helper.setText(R.id.tv_othertime, TimeCommentUtil.getFriendlyTime(item.getCreatedAt()));


        // Each coloured range needs its own span object, because setting one span instance on a
        // second range moves it instead of copying it.
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#A3A8B0"));
        ForegroundColorSpan greySpan2 = new ForegroundColorSpan(Color.parseColor("#A3A8B0"));

        helper.addOnClickListener(R.id.ll_other_context);
        helper.addOnClickListener(R.id.ll_ke);

        // setGone(id, true) shows the author badge and false hides it; setting it on every bind
        // keeps a recycled row from showing a stale badge.
        if (sponsor.getIsAuthor() == 1) {
            // 作者
            helper.setGone(R.id.iv_zuozhe, true);
        } else {
            helper.setGone(R.id.iv_zuozhe, false);
        }


        if (reply_to_user != null) {
            // The reply target's nickname must be non-null, and its length drives every span
            // offset below.
            int count = reply_to_user.getNickName().length();
            if (reply_to_user.getIsAuthor() == 0) {
                // 读者
                String str = "我 回复 " + reply_to_user.getNickName() + ":" + originDiscuss.getContent();
                SpannableString sp = new SpannableString(str);
                sp.setSpan(blackSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(greySpan, 2, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // For nickname "Tom" (count 3): the name is at 5–7 and ':' at 8, so this dark span
                // covers 5–8, name plus colon, and the grey span starts at 9 with the content.
                sp.setSpan(blackSpan1, 5, 6 + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(greySpan2, 6 + count, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_mycontext, sp);
            } else {
                // 作者
                String str = "我 回复 " + reply_to_user.getNickName() + "   :" + originDiscuss.getContent();
                SpannableString sp = new SpannableString(str);
                sp.setSpan(blackSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(greySpan, 2, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Three spaces follow the name here: for "Tom" they are at 8, 9 and 10 with ':' at
                // 11, so dark covers the name and two spaces (5–9) and grey starts at 10.
                sp.setSpan(blackSpan1, 5, 7 + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(greySpan2, 7 + count, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ImageSpan drawable = new ImageSpan(mContext, R.mipmap.course_probation);
                // The ImageSpan draws course_probation in place of the middle space (index 9 for
                // "Tom"), between the name and the colon.
                sp.setSpan(drawable, 6 + count, 7 + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_mycontext, sp);
            }
        } else {
            // Without a reply target only the first character is dark; everything from index 2,
            // the label, colon and content, is grey.
            String str = "我 的想法 :" + originDiscuss.getContent();
            SpannableString sp = new SpannableString(str);
            sp.setSpan(blackSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(greySpan, 2, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_mycontext, sp);
        }

        // A null section title would show as "#null" through string concatenation.
        helper.setText(R.id.tv_jie_name, "#" + item.getOriginDiscuss().getSectionTitle());
        helper.setText(R.id.tv_ke_name, item.getOriginDiscuss().getCourseTitle());


    }

}
