/*
 * Binds each topic row of a column catalogue: the title, its read state, a free-read tag and a
 * marker for the current topic.
 */
package cn.syvedor.gitchat.features.learning.adapter;

import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnTopicsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouresListAdapterOld extends BaseQuickAdapter<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean, BaseViewHolder> {

    /**
     * Set before rows are bound; 1 hides the free-read tag on every row. Rows that are already
     * bound keep their look until they are bound again.
     */
    public int subscribed;

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public CouresListAdapterOld(int item_layout, @Nullable List<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean> data) {
        super(item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean item) {

        TextView tv_free = helper.getView(R.id.tv_free);
        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_current = helper.getView(R.id.iv_current);
        tv_title.setText(item.getTitle());
        tv_title.setText(item.getTitle());
        // Read titles are dimmed and unread ones dark; the current-topic branch below runs
        // afterwards and overrides this color.
        if (!item.isReaded()) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.gray_A3A8B0));
        }
        if (item.isIsFreeRead()) {
            tv_free.setVisibility(View.VISIBLE);
        } else {
            tv_free.setVisibility(View.INVISIBLE);
        }
        // Each branch sets both the bold state and the icon, since recycled holders keep whatever
        // the previous row set.
        if (item.isIsCurrent()) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_title.getPaint().setFakeBoldText(true);
            iv_current.setVisibility(View.VISIBLE);
        } else {
            iv_current.setVisibility(View.INVISIBLE);
            TextPaint tp = tv_title.getPaint();
            tp.setFakeBoldText(false);
        }
        // Runs last so it overrides the free-read visibility set above.
        if (subscribed == 1) {
            tv_free.setVisibility(View.INVISIBLE);
        }
    }
}
