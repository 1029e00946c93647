/*
 * Fills one row of a column's topic list per TopicsBean: a title, a free badge, a row number and a
 * status label. The label's text and the colors depend on the topic's completed, read and current
 * flags. The public subscribed value is shared by all rows and read on every bind. When it is 1
 * the free badge is hidden on every row, but rows already on screen change only when they are
 * bound again.
 */
package cn.syvedor.gitchat.features.courseDetails.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnTopicsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouresListNewAdapter extends BaseQuickAdapter<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean, BaseViewHolder> {
    public int subscribed;

    public CouresListNewAdapter(int layoutResId, @Nullable List<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean item) {
        TextView tvFree = helper.getView(R.id.tv_free);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvStatus = helper.getView(R.id.tv_s);
        RelativeLayout rl_parent = helper.getView(R.id.rl_parent);//item布局

        tvTitle.setText(item.getTitle());
        // INVISIBLE rather than GONE keeps the badge's space in the row.
        if (item.isIsFreeRead()) {
            tvFree.setVisibility(View.VISIBLE);
        } else {
            tvFree.setVisibility(View.INVISIBLE);
        }

        // Only the bold setting from this block lasts. The title color set here is overwritten
        // below and applied again at the end.
        if (item.isIsCurrent()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tvTitle.getPaint().setFakeBoldText(true);
        } else {
            tvTitle.getPaint().setFakeBoldText(false);
        }

        // Runs after the free check, so a subscribed value of 1 hides the badge even for free
        // topics.
        if (subscribed == 1) {
            tvFree.setVisibility(View.INVISIBLE);
        }

        // Shows the holder's position as text, not the topic's index field.
        tvCount.setText(helper.getPosition() + "");

        tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
        tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_A3A8B0));

        String status;
        // Three cases: not completed gives 写作中 in gray, completed and read gives 已读完 with a gray
        // label, and completed but unread gives 已更新 with a blue label.
        if (!(item.isIsCompleted())) {
            status = "写作中";
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_A3A8B0));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_A3A8B0));
        } else {
            if (item.isReaded()) {
                status = "已读完";
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_A3A8B0));
            } else {
                status = "已更新";
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_007AFF));
            }
        }
        // Applied last so the current topic's title color wins over every status color.
        if (item.isIsCurrent()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }
        tvStatus.setText(status);
    }


    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }
}
