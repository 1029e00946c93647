/*
 * Binds rows asking the current user to answer someone's question: convert loads the sponsor's
 * avatar as a circle, fills name, relative time and the original discussion's text, sets the like
 * icon and author badge, and picks a prompt card whose image and two texts depend on the item's
 * isAuthor flag. The avatar opens AuthorActivity itself, while taps on the like icon, back text,
 * content text and course block go to the adapter's item-child click listener.
 */
package cn.syvedor.gitchat.features.courseMessage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;

public class CourseMessageWaitMeRecyleViewAdapter extends BaseQuickAdapter<NoticeRreplyInfoBean, BaseViewHolder> {


    public CourseMessageWaitMeRecyleViewAdapter(@LayoutRes int layoutResId, @Nullable List<NoticeRreplyInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * Both helpers return the same inherited mContext, used by the avatar listener.
     */
    public static Context contextForIntent(CourseMessageWaitMeRecyleViewAdapter adapter) {
        return adapter.mContext;
    }

    public static Context contextForStart(CourseMessageWaitMeRecyleViewAdapter adapter) {
        return adapter.mContext;
    }


    @Override
    public void convert(BaseViewHolder helper, NoticeRreplyInfoBean item) {
        // originDiscuss supplies the content, the like state and both titles for this row.
        final NoticeRreplyInfoBean.OriginDiscussBean originDiscuss = item.getOriginDiscuss();
        final NoticeRreplyInfoBean.SponsorBean sponsor = item.getSponsor();
        ReplyToUserBean reply_to_user = originDiscuss.getReplyToUser();

        final ImageView avatarView = (ImageView) helper.getView(R.id.iv_head);

        // The request loads straight into avatarView. A failed load shows img_fail,
        // and loaded images are cropped to a circle.
        Glide.with(mContext).load(sponsor.getUserAvatar()).dontAnimate().error(R.mipmap.img_fail).transform(new GlideCircleTransform(mContext)).dontAnimate().into(avatarView);


        // Opens AuthorActivity with id and url in a Bundle under "data", only when both are
        // non-empty.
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
                        Intent intent = new Intent(contextForIntent(CourseMessageWaitMeRecyleViewAdapter.this), AuthorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", userId);
                        bundle.putString("url", intentProfileUrl);
                        intent.putExtra("data", bundle);
                        contextForStart(CourseMessageWaitMeRecyleViewAdapter.this).startActivity(intent);
                    }

                }
            }
        });

        helper.setText(R.id.tv_othername, sponsor.getNickName());
        helper.setText(R.id.tv_othertime, TimeCommentUtil.getFriendlyTime(item.getCreatedAt()));
        helper.setText(R.id.tv_othercontext, originDiscuss.getContent());

        // The like state here comes from the original discussion; 0 shows the normal icon, any
        // other value the selected one.
        if (originDiscuss.getIsliked() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.read_applause_normal);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.read_applause_selectd);
        }


        // true shows the author badge and false hides it, reset on every bind.
        if (sponsor.getIsAuthor() == 1) {
            // 作者
            helper.setGone(R.id.iv_zuozhe, true);
        } else {
            helper.setGone(R.id.iv_zuozhe, false);
        }

        // The card follows the item's own isAuthor, not the sponsor's: 0 shows img_1 with a reader
        // asking for your answer, and any other value shows img_2 with a question from your
        // column's readers.
        if (item.getIsAuthor() == 0) {
            // 读者
            helper.setImageResource(R.id.img_author_student, R.mipmap.img_1);
            helper.setText(R.id.tv_author_student_title, "希望得到你的回答");
            helper.setText(R.id.tv_author_student_detail, "码友希望得到你的回答，去帮他解决问题吧～");
        } else {
            helper.setImageResource(R.id.img_author_student, R.mipmap.img_2);
            helper.setText(R.id.tv_author_student_title, "专栏中的问题");
            helper.setText(R.id.tv_author_student_detail, "你的读者有问题啦，去帮他解决疑惑吧～");
        }

        // These four children report taps with the row position to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.tv_back);
        helper.addOnClickListener(R.id.tv_othercontext);
        helper.addOnClickListener(R.id.ke_ll);

        // Section title gets a "#" prefix; a null title would read "#null".
        helper.setText(R.id.tv_jie_name, "#" + item.getOriginDiscuss().getSectionTitle());
        helper.setText(R.id.tv_ke_name, item.getOriginDiscuss().getCourseTitle());

    }

}
