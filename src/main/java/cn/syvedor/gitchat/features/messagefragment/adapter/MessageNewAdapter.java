/*
 * Binds one notice item to a list row: it loads the sponsor's avatar as a circular image, builds a
 * three-colour title from the notice type, and shows a creation time. The title is built as temp,
 * then temp3, then temp2. Only the temp2 tail is blue and clickable, and a tap there goes to the
 * GoWhereCallBack set through setGoWhereCallBack with the row's current position. Taps on the
 * title and the avatar are also registered with the base adapter's child-click listeners.
 */
package cn.syvedor.gitchat.features.messagefragment.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import cn.syvedor.gitchat.features.messagefragment.bean.NoticeStarBean;
import cn.syvedor.gitchat.util.GlideCircleTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import com.bumptech.glide.Glide;

public class MessageNewAdapter extends BaseQuickAdapter<NoticeStarBean.NoticeStarStatusBean.NoticeStarItemBean, BaseViewHolder> {

    public MessageNewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Receives taps on the blue part of a title; position is the holder's position at tap time,
     * not at bind time.
     */
    public interface GoWhereCallBack {
        void onItemClick(int position);
    }

    /**
     * Stays null until setGoWhereCallBack is called; while it is null, a tap on the blue part is
     * only recorded for analytics.
     */
    private GoWhereCallBack goWhereCallBack;

    @Override
    public void convert(final BaseViewHolder helper, NoticeStarBean.NoticeStarStatusBean.NoticeStarItemBean item) {
        if (item == null) {
            return;
        }
        int noticeType = item.getNoticeType();
        String userAvatar = item.getSponsor().getUserAvatar();// 图片地址
        final ImageView imageView = helper.getView(R.id.iv_header_head);
        Glide.with(mContext).load(userAvatar).dontAnimate().error(R.mipmap.img_fail).transform(new GlideCircleTransform(mContext)).dontAnimate()
                .into(imageView);

        TextView tvTitle = helper.getView(R.id.tv_title);
        String str;
        String temp = "";
        String temp2 = "";
        String temp3 = "";
        // Each case fills the prefix (temp), the action (temp3) and the tail (temp2). Any other
        // type leaves all three empty and gives an empty title. Type 73 has no tail, so its blue
        // range is empty and nothing in it is clickable.
        switch (noticeType) {
            case 90:
                temp = "你关注的话题发布新内容 ";
                temp2 = item.getAlert();
                break;
            case 71:
                temp = "你关注的作者 " + item.getSponsor().getNickName();
                temp2 = item.getAlert();
                temp3 = " 发布了 专栏";
                break;
            case 72:
                temp = "你关注的作者 " + item.getSponsor().getNickName();
                temp2 = item.getAlert();
                temp3 = " 发布了 Chat";
                break;
            case 73:
                temp = item.getSponsor().getNickName();
                temp3 = " 关注了你";
                break;
        }

        // The span offsets below rely on this order. For type 71 with nickname abc, temp is 10
        // characters and temp3 is 7, so grey covers 0–10, dark grey covers 10–17 and blue runs
        // from 17 to the end.
        str = temp + temp3 + temp2;
        ForegroundColorSpan grey = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_AAB0C0));
        ForegroundColorSpan gray = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_3A4155));
        ForegroundColorSpan blue = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_397FCC));

        SpannableString builder = new SpannableString(str);
        builder.setSpan(grey, 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(gray, temp.length(), temp.length() + temp3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(blue, temp.length() + temp3.length(), str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // Uses the same range as the blue span, so only the tail reacts to taps;
        // helper.getPosition() is read at tap time, so a recycled holder reports its current row.
        builder.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (goWhereCallBack != null) {
                    goWhereCallBack.onItemClick(helper.getPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, temp.length() + temp3.length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // Applied over the tail, it repaints the text blue and turns off the underline that the
        // ClickableSpan would otherwise draw.
        builder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#397FCC"));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, temp.length() + temp3.length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // Without LinkMovementMethod the TextView never passes touches to the ClickableSpan.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());// 点击事件生效
        tvTitle.setText(builder);

        String createdAtCN = item.getCreatedAtCN();
        // Uses createdAtCN and falls back to createdAt when createdAtCN is null or empty.
        helper.setText(R.id.tv_header_time, TextUtils.isEmpty(createdAtCN) ? item.getCreatedAt() : createdAtCN);

        helper.addOnClickListener(R.id.tv_title);
        helper.addOnClickListener(R.id.iv_header_head);

    }


    public void setGoWhereCallBack(GoWhereCallBack goWhereCallBack) {
        this.goWhereCallBack = goWhereCallBack;
    }


}
