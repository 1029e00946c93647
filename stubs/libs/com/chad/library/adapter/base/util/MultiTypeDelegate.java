// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiTypeDelegate (not served by the registry).
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/** Maps each item to a view type, and each view type to the layout it inflates. */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, 0);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
