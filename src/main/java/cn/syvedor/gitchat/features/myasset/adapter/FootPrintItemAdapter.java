/*
 * Adapter for a mixed footprint list that renders each record as one of three row types, chosen by
 * the item's own type value. The constructor maps type codes to row layouts, and convert fills the
 * chosen layout's text views from the fields that apply to that type.
 */
package cn.syvedor.gitchat.features.myasset.adapter;

import android.text.TextUtils;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.myasset.bean.FootPrintBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FootPrintItemAdapter
        extends BaseMultiItemQuickAdapter<FootPrintBean.FootPrintStatusBean.FootPrintItemBean, BaseViewHolder> {

    public FootPrintItemAdapter(List data) {
        super(data);
        // Types 2 and 3 share one layout, so their rows differ only in the fields and tag text
        // convert writes; an item with any other type code gets no registered layout here.
        addItemType(1, R.layout.item_collect_chat);
        addItemType(2, R.layout.item_collect_course);
        addItemType(3, R.layout.item_collect_course);
    }

    @Override
    public void convert(final BaseViewHolder helper, FootPrintBean.FootPrintStatusBean.FootPrintItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_sub_title, item.getTitle());
                String mAuthorName = item.getAuthor().getName();
                String mAuthorTitle = item.getAuthor().getTitle();
                // The author line joins name and title with " · ", skipping either part when
                // empty: name "A" and title "B" give "A · B", an empty name with title "B" gives "
                // · B", and both empty give an empty line.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(mAuthorName)) {
                    sb.append(mAuthorName);
                }
                if (!TextUtils.isEmpty(mAuthorTitle)) {
                    sb.append(" · ");
                    sb.append(mAuthorTitle);
                }
                helper.setText(R.id.tv_author, sb.toString());
                helper.setText(R.id.tv_tag, "Chat");
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getColumnTitle());
                helper.setText(R.id.tv_sub_title, item.getTopicTitle());
                helper.setText(R.id.tv_author, item.getColumnAuthor());
                helper.setText(R.id.tv_tag, "专栏");
                break;
            case 3:
                helper.setText(R.id.tv_sub_title, item.getTitle());
                helper.setText(R.id.tv_author, item.getAuthorName());
                helper.setText(R.id.tv_tag, "书");
                break;
            // Unknown types leave the row's views as the layout or a recycled row left them.
            default:
                break;
        }
    }
}
