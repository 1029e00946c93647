package unnamed;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;

/**
 * Stands in for SmartRefreshLayout's DefaultRefreshFooterCreator.
 */
public interface RefreshFooterCreator extends DefaultRefreshFooterCreator {
}
