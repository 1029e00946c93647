/*
 * Binds applause and collection notices into rows with the sender's round avatar, a colored
 * sentence and a time. The notice type picks where the title comes from and the wording around it:
 * 48 is applause on the user's Chat, 49 is applause on the user's comment in a Chat, 51 is a
 * collection of the user's collection set and 52 is a collection of the user's Chat. Other types
 * fall back to reply wording with an empty title. Avatar taps open the author page, and taps on
 * the bracketed title report the row position through the callback the owner sets.
 */
package cn.syvedor.gitchat.features.messagefragment.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyInfoBean;
import cn.syvedor.gitchat.util.GlideCircleTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;

public class MessageFiveAndCollectAdapter extends BaseQuickAdapter<NoticeRreplyInfoBean, BaseViewHolder> {

    public MessageFiveAndCollectAdapter(int layoutResId, List<NoticeRreplyInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, NoticeRreplyInfoBean item) {
        int noticeType = item.getNoticeType();
        final NoticeRreplyInfoBean.SponsorBean sponsor = item.getSponsor();
        final String avatar = sponsor.getUserAvatar();

        final ImageView headView = helper.getView(R.id.iv_header_head);
        // The URL string object itself is the tag. The target compares it with == against the
        // string captured for this bind, so once the row is rebound to another item, the stale
        // image is dropped.
        headView.setTag(avatar);

        Glide.with(mContext)
                .load(avatar)
                .dontAnimate()
                .error(R.mipmap.img_fail)
                .transform(new GlideCircleTransform(mContext))
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        if (headView.getTag() == avatar) {
                            headView.setImageDrawable(resource);
                        }
                    }
                });

        headView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String userID = sponsor.getUserId() + "";
                String aurthorUrl = item.getSponsorCustomerUrl();
                // An empty id or author URL leaves the tap with no effect.
                if (TextUtils.isEmpty(userID)) {
                    return;
                }
                if (TextUtils.isEmpty(aurthorUrl)) {
                    return;
                }
                Intent authorIntent = new Intent(mContext, AuthorActivity.class);
                Bundle authorBundle = new Bundle();
                authorBundle.putString("id", userID);
                authorBundle.putString("url", aurthorUrl);
                authorIntent.putExtra("data", authorBundle);
                // NEW_TASK lets the start succeed when mContext is not an Activity.
                authorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(authorIntent);
            }
        });

        String chatName = "";
        // Each type reads its title from a different field. A type with no case keeps chatName
        // empty, which shows as 《》.
        switch (noticeType) {
            case 48:
                chatName = item.getActivity().getTitle();
                break;
            case 49:
                chatName = item.getOriginDiscuss().getActivityTitle();
                break;
            case 51:
                chatName = item.getCollectTitle();
                break;
            case 52:
                chatName = item.getActivityTitle();
                break;
        }

        String author = sponsor.getIsAuthor() == 1 ? sponsor.getNickName().trim() + "(作者)" : sponsor.getNickName().trim();

        String tipMsg = "";
        // Types without a case use 在, paired below with 回复了你的评论 to form reply wording.
        switch (noticeType) {
            case 48:
                tipMsg = "为你的 Chat";
                break;
            case 49:
                tipMsg = "为你在 Chat";
                break;
            case 51:
                tipMsg = "收藏了你的收藏集";
                break;
            case 52:
                tipMsg = "收藏了你的 Chat";
                break;
            default:
                tipMsg = "在";
                break;
        }

        String activityTitle = "《" + chatName + "》";

        String tipMsg02 = "";
        // Types 51 and 52 end the sentence at the title, leaving tipMsg02 empty.
        switch (noticeType) {
            case 48:
                tipMsg02 = "送来了掌声";
                break;
            case 49:
                tipMsg02 = "的评论送来了掌声";
                break;
            case 51:
            case 52:
                break;
            default:
                tipMsg02 = "回复了你的评论";
                break;
        }

        // Span bounds are running lengths. Example for type 52 with nickname "ab" (not author) and
        // title "T": author ends at 2, 收藏了你的 Chat adds 10 to reach 12, and 《T》 reaches 15. With no
        // tail, s2 is also 15, so the final gray span is empty.
        String finalContent = author + tipMsg;
        String s1 = author + tipMsg + activityTitle;
        String s2 = author + tipMsg + activityTitle + tipMsg02;

        TextView titleView = helper.getView(com.yalantis.ucrop.R.id.tv_title);
        ForegroundColorSpan authorColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_AAB0C0));//灰色
        ForegroundColorSpan tipColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_3A4155));
        ForegroundColorSpan chatNameColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_397FCC));//蓝色
        SpannableString ss = new SpannableString(s2);
        ss.setSpan(authorColor, 0, author.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(tipColor, author.length(), finalContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(chatNameColor, finalContent.length(), s1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_3A4155)), s1.length(), s2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //点击《标题》部分时通知回调
        ss.setSpan(new ClickableSpan() {
            // The title range is clickable; the callback is looked up at tap time and skipped if
            // it is unset.
            public void onClick(View view) {
                if (goChatCallBack != null) {
                    goChatCallBack.onGoChatClick(helper.getPosition());
                }
            }

        }, finalContent.length(), s1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Keeps the clickable title blue and removes the underline it would otherwise get.
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#397FCC"));
                ds.setUnderlineText(false);
            }
        }, finalContent.length(), s1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());

        titleView.setText(ss);

        // Only type 49 concerns one of the user's comments, so only it shows tv_old with that
        // comment; setGone(false) hides the view for every other type.
        if (noticeType == 49){
            helper.setGone(R.id.tv_old, true);

            helper.setText(R.id.tv_old, "我的评论 : " + item.getOriginDiscuss().getContent());
        }else{
            helper.setGone(R.id.tv_old, false);
        }

        // Falls back to the raw createdAt when the CN timestamp is null or empty.
        String time = item.getCreatedAtCN();
        if (TextUtils.isEmpty(time)) {
            time = item.getCreatedAt();
        }

        helper.setText(R.id.tv_header_time, time);
    }

    /**
     * Typed with the chat-discuss adapter's callback interface, so one listener can serve both
     * adapters; it is null until set.
     */
    private MessageChatDiscussAdapter.GoChatCallBack goChatCallBack;

    public void setGoChatCallBack(MessageChatDiscussAdapter.GoChatCallBack goChatCallBack) {
        this.goChatCallBack = goChatCallBack;
    }

    public interface GoChatCallBack {
        void onGoChatClick(int position);
    }
}
