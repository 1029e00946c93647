package unnamed;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stands in for SmartRefreshLayout's OnRefreshListener.
 */
public interface xt extends OnRefreshListener {
}
