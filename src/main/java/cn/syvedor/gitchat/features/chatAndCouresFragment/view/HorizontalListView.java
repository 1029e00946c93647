/*
 * Places every adapter item as a child of one horizontal LinearLayout inside a
 * HorizontalScrollView, with no view recycling. setAdapter moves the data-set observer to the new
 * adapter and rebuilds the row. Each later change that the adapter reports rebuilds the row again
 * through that observer. A click on a child goes to the item click listener with the child's
 * position and the adapter's item id.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.AdapterView;

/**
 * A horizontally scrolling row of the views a ListAdapter makes, one per item, with item clicks.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * One instance is kept so that the same observer can be unregistered from the adapter it
     * replaces.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes a single direct child, so every item view goes into this
        // row.
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Without this, changes in the old adapter would keep triggering rebuilds of this row.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void fill() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so fill creates every item view anew; with 10 items,
            // each change makes 10 new views.
            View child = adapter.getView(i, null, row);
            child.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The AdapterView argument is null because this view isn't an AdapterView. The
                    // listener is read when the click happens, so a listener set after setAdapter
                    // still receives clicks.
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            row.addView(child);
        }
    }
}
