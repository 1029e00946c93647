/*
 * Shows recommendation items in one of three layouts, chosen by each item's own type. A
 * MultiTypeDelegate maps item types 0, 1 and 2 to their layouts. convert then writes the item's
 * name into R.id.tv, whichever layout was picked.
 */
package cn.syvedor.gitchat.features.search.adapter;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.search.bean.RecommendItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

public class RecommendChatAdapter extends BaseQuickAdapter<RecommendItemBean, BaseViewHolder> {

    public RecommendChatAdapter() {
        super(null);
        // The delegate reads the type straight from the item, so each item must report 0, 1 or 2
        // to match a layout registered below.
        this.setMultiTypeDelegate(new MultiTypeDelegate<RecommendItemBean> () {
            @Override
            public int getItemType(RecommendItemBean entity) {
                return entity.getItemType();
            }
        });
        this.getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_recommend1)
                .registerItemType(1, R.layout.item_recommend2)
                .registerItemType(2, R.layout.item_recommend3);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendItemBean item) {
        // This single binding serves all three layouts, so every registered layout needs a view
        // with id tv.
        helper.setText(R.id.tv,item.getName());
    }
}
