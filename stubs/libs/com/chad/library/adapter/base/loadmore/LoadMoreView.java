// Stand-in for BaseRecyclerViewAdapterHelper 2.x LoadMoreView (not served by the registry).
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

/** The row at the end of a list that shows the state of loading the next page. */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return loadMoreEndGone;
    }

    /** Builds the row's view. */
    public abstract View createView(ViewGroup parent);

    /** Shows the current status on a view made by createView. */
    public abstract void convert(View view, int status);
}
