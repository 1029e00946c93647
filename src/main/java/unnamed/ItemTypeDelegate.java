package unnamed;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

/**
 * Stands in for BaseRecyclerViewAdapterHelper's MultiTypeDelegate.
 */
public abstract class ItemTypeDelegate<T> extends MultiTypeDelegate<T> {
}
