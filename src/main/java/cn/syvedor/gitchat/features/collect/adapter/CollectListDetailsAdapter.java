/*
 * Renders the entries of one collection and switches on typeId: 1 reads activity fields and a
 * nested author, and every other value reads course fields.
 */
package cn.syvedor.gitchat.features.collect.adapter;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.collect.bean.CollectListItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectListDetailsAdapter extends BaseQuickAdapter<CollectListItemBean, BaseViewHolder> {
    private final int itemCount;

    public CollectListDetailsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        itemCount = data.size();
    }

    @Override
    public void convert(BaseViewHolder helper, CollectListItemBean item) {
        int typeId = item.getTypeId();
        if (typeId == 1) {
            helper.setText(R.id.tv_au,item.getAuthor().getAuthorName() + " · " + item.getAuthor().getAuthorTitle());
            // Cleared for type 1 because a recycled row may still hold a course name from a
            // previous item.
            helper.setText(R.id.tv_classname,"");
            helper.setText(R.id.tv_title,item.getActivityTitle());
            helper.setText(R.id.tv_context,item.getDesc());
        } else {
            helper.setText(R.id.tv_au, item.getCourseAuthor());
            helper.setText(R.id.tv_classname, item.getCourseTitle());
            helper.setText(R.id.tv_title, item.getSectionTitle());
            helper.setText(R.id.tv_context, item.getDesc());
        }
        // Author taps are passed to the adapter's child-click listener with this row's position.
        helper.addOnClickListener(R.id.tv_au);
    }
}
