// Stand-in for BaseRecyclerViewAdapterHelper 2.x SimpleLoadMoreView (not served by the registry).
package com.chad.library.adapter.base.loadmore;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A one-line text row: loading, or no more data. */
public class SimpleLoadMoreView extends LoadMoreView {

    /**
     * The real SimpleLoadMoreView inflates a layout with a progress bar and separate loading,
     * failed and end views; this stub shows only a grey line of text.
     */
    @Override
    public View createView(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setTextSize(13);
        return text;
    }

    @Override
    public void convert(View view, int status) {
        TextView text = (TextView) view;
        switch (status) {
            case STATUS_LOADING:
                text.setText("正在加载…");
                text.setVisibility(View.VISIBLE);
                break;
            case STATUS_FAIL:
                text.setText("加载失败，点击重试");
                text.setVisibility(View.VISIBLE);
                break;
            case STATUS_END:
                text.setText("没有更多了");
                text.setVisibility(isLoadEndGone() ? View.GONE : View.VISIBLE);
                break;
            default:
                text.setText("");
                text.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
