/*
 * Binds single-layout search results for chats, with title, description and author. The layout and
 * data come from the caller. No clicks are wired here; the host sets any listeners.
 */
package cn.syvedor.gitchat.features.search.adapter;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.search.bean.BaseSearchItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchChatAdapter extends BaseQuickAdapter<BaseSearchItemBean, BaseViewHolder> {
    public SearchChatAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseSearchItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_details, item.getDesc());
        helper.setText(R.id.tv_author, item.getAuthor());
    }
}
