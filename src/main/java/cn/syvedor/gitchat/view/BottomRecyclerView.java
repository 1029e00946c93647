/*
 * Reports to an OnBottomListener each downward scroll step that leaves the list unable to scroll
 * further down.
 */
package cn.syvedor.gitchat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that calls its listener when a downward scroll reaches the end of the list.
 */
public class BottomRecyclerView extends RecyclerView {

    private OnBottomListener onBottomListener;

    public BottomRecyclerView(Context context) {
        super(context);
    }

    public BottomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBottomListener(OnBottomListener listener) {
        this.onBottomListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy > 0 keeps out upward scrolls and layout passes that do not move; at the end the
        // listener can fire on several steps in a row, so it has to cope with repeats.
        if (onBottomListener != null && dy > 0 && !canScrollVertically(1)) {
            onBottomListener.onBottom();
        }
    }

    public interface OnBottomListener {
        void onBottom();
    }
}
