/*
 * Binds each reply or comment notice into a row: the sender's round avatar, a colored sentence
 * naming the sender and the Chat, the new comment text and a time. Notice type 47 is treated as a
 * reply to the user's comment and shows the original comment beneath; any other type reads as a
 * comment on the user's Chat. Tapping the avatar opens the sender's author page, while tapping the
 * bracketed Chat title reports the row position through a GoChatCallBack that the owner sets.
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

public class MessageChatDiscussAdapter extends BaseQuickAdapter<NoticeRreplyInfoBean, BaseViewHolder> {

    public MessageChatDiscussAdapter(int layoutResId, List<NoticeRreplyInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, NoticeRreplyInfoBean item) {
        final NoticeRreplyInfoBean.SponsorBean sponsor = item.getSponsor();
        NoticeRreplyInfoBean.NewDiscussBean newDiscuss = item.getNewDiscuss();
        NoticeRreplyInfoBean.OriginDiscussBean originDiscuss = item.getOriginDiscuss();
        newDiscuss.getReplyToUser();
        final int noticeType = item.getNoticeType();
        // setGone's flag switches visibility: true shows tv_old with the user's original comment,
        // and false hides it, so a recycled row of another type does not keep that text.
        if (noticeType == 47){
            helper.setGone(R.id.tv_old, true);

            helper.setText(R.id.tv_old, "我的评论 : " + originDiscuss.getContent());
        }else{
            helper.setGone(R.id.tv_old, false);
        }

        final String avatar = sponsor.getUserAvatar();

        final ImageView headView = helper.getView(R.id.iv_header_head);
        // The tag records which URL this row wants. The target below applies a loaded image only
        // while the tag still matches, so a recycled row does not show a late image meant for an
        // earlier item.
        headView.setTag(R.id.iv_header_head, avatar);

        Glide.with(mContext)
                .load(avatar)
                .dontAnimate()
                .error(R.mipmap.img_fail)
                .transform(new GlideCircleTransform(mContext))
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        if (TextUtils.equals((String) headView.getTag(R.id.iv_header_head), avatar)) {
                            headView.setImageDrawable(resource);
                        }
                    }
                });

        headView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String userID = sponsor.getUserId() + "";
                String aurthorUrl = item.getSponsorCustomerUrl();
                // An empty id or an empty author URL ends the tap without opening anything.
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

        // The sentence is author + tipMsg + 《title》 + tipMsg02, and each span below uses the
        // running lengths of these pieces as its bounds.
        String author = sponsor.getIsAuthor() == 1 ? sponsor.getNickName().trim() + "(作者)" : sponsor.getNickName().trim();
        String tipMsg = noticeType == 47 ? "在" : "评论了你的 Chat";
        String chatName = "《" + newDiscuss.getActivityTitle().trim() + "》";

        String tipMsg02 = noticeType == 47 ? "回复了你的评论" : "";
        String finalContent = author + tipMsg;
        String s1 = author + tipMsg + chatName;
        String s2 = author + tipMsg + chatName + tipMsg02;

        TextView miaoshuView = helper.getView(R.id.tv_miaoshu);
        ForegroundColorSpan authorColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_AAB0C0));//灰色
        ForegroundColorSpan tipColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_3A4155));
        ForegroundColorSpan chatNameColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_397FCC));//蓝色
        // Example for type 47 with nickname "ab" (not author) and title "T": author ends at 2,
        // "ab在" at 3, adding "《T》" reaches 6, and 回复了你的评论 reaches 13, giving spans 0-2, 2-3, 3-6
        // and 6-13. For other types tipMsg02 is empty, so the last span has zero length.
        SpannableString ss = new SpannableString(s2);
        ss.setSpan(authorColor, 0, author.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(tipColor, author.length(), finalContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(chatNameColor, finalContent.length(), s1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_3A4155)), s1.length(), s2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //点击《标题》部分时通知回调
        ss.setSpan(new ClickableSpan() {
            // The callback is read at tap time, so one set after binding still receives taps; with
            // none set, the tap does nothing.
            public void onClick(View view) {
                if (goChatCallBack != null) {
                    goChatCallBack.onGoChatClick(helper.getPosition());
                }
            }

        }, finalContent.length(), s1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Paints the clickable title blue with the underline turned off.
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#397FCC"));
                ds.setUnderlineText(false);
            }
        }, finalContent.length(), s1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        miaoshuView.setMovementMethod(LinkMovementMethod.getInstance());

        // Also registers the text view as a child click for the adapter's item-child listener.
        helper.addOnClickListener(R.id.tv_miaoshu);


        miaoshuView.setText(ss);

        String msg = newDiscuss.getContent();
        String time = item.getCreatedAtCN();
        // The CN timestamp is preferred, and the raw createdAt is used when it is null or empty.
        if (TextUtils.isEmpty(time)) {
            time = item.getCreatedAt();
        }

        helper.setText(R.id.tv_new, msg);
        helper.setText(R.id.tv_header_time, time);

    }

    /**
     * Null until setGoChatCallBack is called; title taps are ignored while it is null.
     */
    private GoChatCallBack goChatCallBack;

    public void setGoChatCallBack(GoChatCallBack goChatCallBack) {
        this.goChatCallBack = goChatCallBack;
    }

    public interface GoChatCallBack {
        void onGoChatClick(int position);
    }
}
