/*
 * Supplies one view per compilation to a list-style container. It inflates
 * item_new_collect_horizontal and writes the compilation's title into it.
 */
package cn.syvedor.gitchat.features.compilations.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.compilations.bean.NewCollectBean;

import java.util.ArrayList;

/**
 * Adapter of the horizontal row of recommended topic compilations: one title a cell.
 */
public class NewCollectHorizontalAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<NewCollectBean.NewCollectStatusBean.NewCollectItemBean> items;

    public NewCollectHorizontalAdapter(Context context, ArrayList<NewCollectBean.NewCollectStatusBean.NewCollectItemBean> items) {
        this.context = context;
        // The list is kept as passed, not copied, so later changes to it appear after
        // notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view keeps its layout and only its title is reset. HorizontalListView always
        // passes null here, so there every call inflates.
        if (convertView == null) {
            // Inflated with no parent, so the layout params of the XML root are not applied.
            convertView = View.inflate(context, R.layout.item_new_collect_horizontal, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(items.get(position).getTitle());
        return convertView;
    }
}
