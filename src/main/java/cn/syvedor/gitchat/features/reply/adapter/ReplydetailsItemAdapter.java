/*
 * Renders each nested reply: it styles the row by its place in the list, fills in the author,
 * text, time and like count, and shows reply-to details when present. The row background depends
 * on the index and list size: a single row is rounded at both ends, the first row at the top, the
 * last row at the bottom, and middle rows are square. Clicks on the like icon and the text are
 * reported to the item-child click listener, which ReplydetailsAdapter uses to like a reply or
 * open a reply screen.
 */
package cn.syvedor.gitchat.features.reply.adapter;

import android.widget.ImageView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.util.TimeCommentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class ReplydetailsItemAdapter extends BaseQuickAdapter<ReplyBaseBean, BaseViewHolder> {
    /**
     * The same list object as the adapter data, kept so convert can look up an item's index and
     * the list size.
     */
    private final List list;

    public ReplydetailsItemAdapter(int layoutResId, List<ReplyBaseBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    public void convert(BaseViewHolder helper, ReplyBaseBean item) {

        //设置第一项，和最后一项item样式
        int position = list.indexOf(item);
        int datasize = list.size();
        if (datasize == 0) {
            //该情况下不需要进行背景设置(即默认状况)
        } else if (datasize == 1) {
            //如果只有一个项目，即需要设置带圆角的背景
            helper.setBackgroundRes(R.id.ll_all, R.drawable.bg_5dp_upend_f4);
            // setGone shows the view when passed true and hides it when passed false, so a lone
            // row has no divider line.
            helper.setGone(R.id.line, false);
        } else if (position == 0) {
            //设置第一项item背景色
            helper.setBackgroundRes(R.id.ll_all, R.drawable.bg_5dp_up_f4);
            helper.setGone(R.id.line, true);
        } else if (position == datasize - 1) {
            //设置最后一项item背景色
            helper.setBackgroundRes(R.id.ll_all, R.drawable.bg_5dp_end_f4);
            helper.setGone(R.id.line, false);
        } else {
            //设置中间部分 背景色
            helper.setBackgroundRes(R.id.ll_all, R.drawable.bg_0dp_end_f4);
            helper.setGone(R.id.line, true);
        }

        // These ids match the cases in ReplydetailsAdapter's item-child click listener:
        // tv_cengzan1 likes or unlikes, and tv_ceng_context1 opens the reply screen.
        helper.addOnClickListener(R.id.tv_cengzan1);
        helper.addOnClickListener(R.id.tv_ceng_context1);
        //设置长按事件
        helper.addOnLongClickListener(R.id.ll_all);
        helper.addOnLongClickListener(R.id.tv_cengzan1);
        helper.addOnLongClickListener(R.id.tv_ceng_context1);
        helper.addOnLongClickListener(R.id.tv_cengzhu_zuozhe1);
        helper.addOnLongClickListener(R.id.iv_huifu_flag1);
        helper.addOnLongClickListener(R.id.tv_beihuifu_name1);

        helper.setText(R.id.tv_cengzhu_zuozhe1, item.getNickName());
        helper.setText(R.id.tv_ceng_context1, item.getContent());

        int isAuthor = item.getIsAuthor();
        // The author badge beside the replier's name is shown for any isAuthor value other than 0.
        if (isAuthor == 0) {
            helper.setGone(R.id.iv_huifu_flag1, false);
        } else {
            helper.setGone(R.id.iv_huifu_flag1, true);
        }
        int like = item.getLike();
        // A zero like count shows as empty text instead of "0".
        if (like == 0) {
            helper.setText(R.id.tv_zanshu, "");
        } else {
            helper.setText(R.id.tv_zanshu, like + "");
        }
        int isLiked = item.getIsLiked();

        // The like state picks both the icon and the count color: normal with gray for 0, and
        // selected with the main color for any other value.
        if (isLiked == 0) {

            Glide.with(mContext).load(R.mipmap.read_applause_normal)
                    .dontAnimate().into((ImageView) helper.getView(R.id.tv_cengzan1));
            helper.setTextColor(R.id.tv_zanshu, mContext.getResources().getColor(R.color.gray_A3A8B0));

        } else {
            Glide.with(mContext).load(R.mipmap.read_applause_selectd)
                    .dontAnimate().into((ImageView) helper.getView(R.id.tv_cengzan1));
            helper.setTextColor(R.id.tv_zanshu, mContext.getResources().getColor(R.color.main_color));

        }


        // When the reply answers another user, the reply label, that user's name and their author
        // badge (for a nonzero isAuthor) are shown; otherwise all three are hidden.
        if (item.getReplyToUser() != null) {
            String targetName = item.getReplyToUser().getNickName();
            helper.setText(R.id.tv_beihuifu_name1, targetName);
            helper.setGone(R.id.tv_huifu1, true);
            helper.setGone(R.id.tv_beihuifu_name1, true);

            int targetisAuthor = item.getReplyToUser().getIsAuthor();
            if (targetisAuthor == 0) {
                helper.setGone(R.id.iv_beihuifi_flag1, false);
            } else {
                helper.setGone(R.id.iv_beihuifi_flag1, true);
            }
        } else {
            helper.setGone(R.id.tv_huifu1, false);
            helper.setGone(R.id.tv_beihuifu_name1, false);
            helper.setGone(R.id.iv_beihuifi_flag1, false);
        }

        // The creation time is shown as friendly text made by TimeCommentUtil.
        helper.setText(R.id.tv_cengzhu_time1, TimeCommentUtil.getFriendlyTime(item.getCreatedAt()));


    }
}
