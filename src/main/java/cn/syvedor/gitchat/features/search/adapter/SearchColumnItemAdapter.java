/*
 * Binds one topic of a column into a nested list row by writing its title into R.id.tv. Both
 * column adapters use it for their embedded topic lists; the row layout comes from the caller.
 */
package cn.syvedor.gitchat.features.search.adapter;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.search.bean.BaseSearchItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchColumnItemAdapter extends BaseQuickAdapter<BaseSearchItemBean.TopicsBean, BaseViewHolder> {
    public SearchColumnItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseSearchItemBean.TopicsBean item) {
        helper.setText(R.id.tv,item.getTopicTitle());

    }
}
