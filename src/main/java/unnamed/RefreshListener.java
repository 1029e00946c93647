package unnamed;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Stands in for SmartRefreshLayout's SimpleMultiPurposeListener (also used where only onRefresh
 * is overridden, as an OnRefreshListener).
 */
public abstract class RefreshListener extends SimpleMultiPurposeListener {
}
