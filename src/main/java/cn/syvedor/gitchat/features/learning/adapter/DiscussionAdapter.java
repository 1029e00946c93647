/*
 * Binds one discussion comment per row together with a preview of at most its first two nested
 * replies. The reply count decides which second-reply views and the more-replies link are visible.
 * Then the comment's author, avatar, time, like state and content are filled in, followed by the
 * two reply blocks. Clicks on the comment, the like areas, the reply texts, the more link, the
 * more button and the avatar are registered as child clicks, so the host handles them through the
 * adapter's item child click listener rather than here.
 */
package cn.syvedor.gitchat.features.learning.adapter;

import android.widget.ImageView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.util.GlideCircleTransform;
import cn.syvedor.gitchat.util.TimeCommentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class DiscussionAdapter extends BaseQuickAdapter<ReplyBaseBean, BaseViewHolder> {
    /**
     * Reply beans previewed in the row; they are assigned only inside the reply-count switch and
     * read by the two blocks at the end of convert.
     */
    private ReplyBaseBean firstReplyBean;
    private ReplyBaseBean secondReplyBean;

    public DiscussionAdapter(int item_lesson_catalogue_jie, List data) {
        super(item_lesson_catalogue_jie, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, ReplyBaseBean item) {
        /*讨论*/
        int replysCount = 0;
        // setGone(id, true) shows a view and false removes it from layout. With no reply list the
        // count stays 0 and the ll_no block is hidden.
        if (item.getReplys() == null) {
            helper.setGone(R.id.ll_no, false);
        } else {
            replysCount = item.getReplys().size();
            if (replysCount == 0) {
                //当前楼中楼，暂时没评论 那么第一条评论显示空
                helper.setGone(R.id.ll_no, false);
            } else {
                // Example: 1 reply shows the first block only; 2 replies show both blocks with the
                // more link hidden; 5 replies show the first two and the link reads 共5条回复 >.
                switch (replysCount) {
                    //显示一条回复 隐藏其他
                    case 1:
                        firstReplyBean = item.getReplys().get(0);
                        helper.setGone(R.id.pb_line1, false);
                        helper.setGone(R.id.ll2, false);
                        helper.setGone(R.id.tv_ceng_context2, false);
                        helper.setGone(R.id.tv_go_detail, false);
                        helper.setGone(R.id.ll_no, true);
                        break;
                    //显示两条回复 更多隐藏
                    case 2:
                        firstReplyBean = item.getReplys().get(0);
                        secondReplyBean = item.getReplys().get(1);

                        helper.setGone(R.id.pb_line1, true);
                        helper.setGone(R.id.ll2, true);
                        helper.setGone(R.id.tv_ceng_context2, true);
                        helper.setGone(R.id.tv_go_detail, false);
                        helper.setGone(R.id.ll_no, true);
                        // Clears any count text that a row with three or more replies left on a
                        // recycled holder.
                        helper.setText(R.id.tv_go_detail, "");

                        break;
                    //显示更多 显示两条回复
                    default:
                        // Three or more replies: every preview view and the more link are shown,
                        // but only indices 0 and 1 are previewed.
                        helper.setGone(R.id.ll_no, true);
                        helper.setGone(R.id.tv_go_detail, true);
                        helper.setGone(R.id.pb_line1, true);
                        helper.setGone(R.id.ll2, true);
                        helper.setGone(R.id.tv_ceng_context2, true);
                        helper.setGone(R.id.tv_go_detail, true);
                        helper.setGone(R.id.ll_no, true);

                        firstReplyBean = item.getReplys().get(0);
                        secondReplyBean = item.getReplys().get(1);
                        helper.setText(R.id.tv_go_detail, "共" + replysCount + "条回复 >");
                        break;
                }
            }
        }

        // Registered on every bind; the ids cover the comment text, the like areas of the comment
        // and of both replies, the reply texts, the more link, the more button and the avatar.
        helper.addOnClickListener(R.id.tv_lou_context);
        helper.addOnClickListener(R.id.ll_zanlou);
        helper.addOnClickListener(R.id.tv_cengzan1);
        helper.addOnClickListener(R.id.tv_cengzan2);
        helper.addOnClickListener(R.id.tv_ceng_context1);
        helper.addOnClickListener(R.id.tv_ceng_context2);
        helper.addOnClickListener(R.id.tv_go_detail);
        helper.addOnClickListener(R.id.ll_more);
        helper.addOnClickListener(R.id.iv_head);
        //楼主名字
        helper.setText(R.id.tv_louname, item.getNickName());
        // Loads the avatar cropped to a circle; a failed load shows img_fail.
        Glide.with(mContext).load(item.getUserAvatar())
                .dontAnimate().error(R.mipmap.img_fail).transform(new GlideCircleTransform(mContext))
                .dontAnimate().into((ImageView) helper.getView(R.id.iv_head));
        //楼主时间
        helper.setText(R.id.tv_loutime, TimeCommentUtil.getFriendlyTime(item.getCreatedAt()));
        //楼主赞的数量
        if (item.getLike() <= 0) {
            helper.setText(R.id.tv_count_zan, "");
        } else {
            helper.setText(R.id.tv_count_zan, item.getLike() + "");
        }
        //楼主回复的数量
        helper.setText(R.id.tv_count_back, replysCount + "");
        // Not liked (0) uses the normal applause icon with a gray count; any other value uses the
        // selected icon and the main color.
        if (item.getIsLiked() == 0) {
            //显示正常
            Glide.with(mContext)
                    .load(R.mipmap.read_applause_normal)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_louzan));
            helper.setTextColor(R.id.tv_count_zan, mContext.getResources().getColor(R.color.gray_A3A8B0));

        } else {
            Glide.with(mContext).
                    load(R.mipmap.read_applause_selectd).dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_louzan));
            helper.setTextColor(R.id.tv_count_zan, mContext.getResources().getColor(R.color.main_color));
        }
        //楼主发表的内容内容 谈资的数量 回复用户1用户2 回复内容 回复时间 数量
        helper.setText(R.id.tv_lou_context, item.getContent());
        // The reply block mirrors the comment's binding: author name, content, author flag, like
        // icon and count, reply target and time.
        if (firstReplyBean != null) {
            //楼中楼的评论者和评论类容 评论时间 赞数量 标记是否为作者
            helper.setText(R.id.tv_cengzhu_zuozhe1, firstReplyBean.getNickName());
            helper.setText(R.id.tv_ceng_context1, firstReplyBean.getContent());
            int isAuthor = firstReplyBean.getIsAuthor();
            // A nonzero isAuthor shows the flag next to the reply's author.
            if (isAuthor == 0) {
                //不显示
                helper.setGone(R.id.iv_huifu_flag1, false);
            } else {
                //设置显示
                helper.setGone(R.id.iv_huifu_flag1, true);
            }
            if (firstReplyBean.getIsLiked() == 0) {
                //显示正常
                Glide.with(mContext)
                        .load(R.mipmap.read_applause_normal)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.tv_cengzan1));
                helper.setTextColor(R.id.tv_cengzan1_count, mContext.getResources().getColor(R.color.gray_A3A8B0));

            } else {
                Glide.with(mContext).
                        load(R.mipmap.read_applause_selectd).dontAnimate()
                        .into((ImageView) helper.getView(R.id.tv_cengzan1));
                helper.setTextColor(R.id.tv_cengzan1_count, mContext.getResources().getColor(R.color.main_color));
            }

            // Same rule as for the comment: a count of zero or below is left blank.
            if (firstReplyBean.getLike() <= 0) {
                helper.setText(R.id.tv_cengzan1_count, "");
            } else {
                helper.setText(R.id.tv_cengzan1_count, firstReplyBean.getLike() + "");
            }
            // Only a reply addressed to another user shows the reply label, the target's name and
            // the target's author flag; otherwise all three are removed from layout.
            if (firstReplyBean.getReplyToUser() != null) {
                //第一个回复的用户
                helper.setText(R.id.tv_beihuifu_name1, firstReplyBean.getReplyToUser().getNickName());
                helper.setGone(R.id.tv_huifu1, true);
                helper.setGone(R.id.tv_beihuifu_name1, true);
                int isAuthor1 = firstReplyBean.getReplyToUser().getIsAuthor();
                if (isAuthor1 == 0) {
                    //不显示
                    helper.setGone(R.id.iv_beihuifi_flag1, false);
                } else {
                    //设置显示
                    helper.setGone(R.id.iv_beihuifi_flag1, true);
                }
            } else {
                //不显示
                helper.setGone(R.id.tv_huifu1, false);
                helper.setGone(R.id.tv_beihuifu_name1, false);
                helper.setGone(R.id.iv_beihuifi_flag1, false);
            }
            helper.setText(R.id.tv_cengzhu_time1, TimeCommentUtil.getFriendlyTime(firstReplyBean.getCreatedAt()));
        }
        // Second preview block, applying the first block's rules to the second reply's views.
        if (secondReplyBean != null) {
            //楼中楼的评论者和评论类容 评论时间 赞数量 标记是否为作者
            helper.setText(R.id.tv_cengzhu_zuozhe2, secondReplyBean.getNickName());
            helper.setText(R.id.tv_ceng_context2, secondReplyBean.getContent());
            int isAuthor = secondReplyBean.getIsAuthor();
            if (isAuthor == 0) {
                //不显示
                helper.setGone(R.id.iv_huifu_flag2, false);
            } else {
                //设置显示
                helper.setGone(R.id.iv_huifu_flag2, true);
            }
            if (secondReplyBean.getIsLiked() == 0) {
                //显示正常
                Glide.with(mContext)
                        .load(R.mipmap.read_applause_normal)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.tv_cengzan2));
                helper.setTextColor(R.id.tv_cengzan2_count, mContext.getResources().getColor(R.color.gray_A3A8B0));

            } else {
                Glide.with(mContext).
                        load(R.mipmap.read_applause_selectd).dontAnimate()
                        .into((ImageView) helper.getView(R.id.tv_cengzan2));
                helper.setTextColor(R.id.tv_cengzan2_count, mContext.getResources().getColor(R.color.main_color));
            }

            if (secondReplyBean.getLike() <= 0) {
                helper.setText(R.id.tv_cengzan2_count, "");
            } else {
                helper.setText(R.id.tv_cengzan2_count, secondReplyBean.getLike() + "");
            }
            // The target user's isAuthor decides its flag, as in the first block.
            if (secondReplyBean.getReplyToUser() != null) {
                //第二个回复的用户
                helper.setText(R.id.tv_beihuifu_name2, secondReplyBean.getReplyToUser().getNickName());
                helper.setGone(R.id.tv_huifu2, true);
                helper.setGone(R.id.tv_beihuifu_name2, true);
                int isAuthor1 = secondReplyBean.getReplyToUser().getIsAuthor();
                if (isAuthor1 == 0) {
                    //不显示
                    helper.setGone(R.id.iv_beihuifi_flag2, false);
                } else {
                    //设置显示
                    helper.setGone(R.id.iv_beihuifi_flag2, true);
                }
            } else {
                //不显示
                helper.setGone(R.id.tv_huifu2, false);
                helper.setGone(R.id.tv_beihuifu_name2, false);
                helper.setGone(R.id.iv_beihuifi_flag2, false);
            }
            // The creation time goes through TimeCommentUtil.getFriendlyTime, the same as for the
            // comment and the first reply.
            helper.setText(R.id.tv_cengzhu_time2, TimeCommentUtil.getFriendlyTime(secondReplyBean.getCreatedAt()));
        }
    }
}
