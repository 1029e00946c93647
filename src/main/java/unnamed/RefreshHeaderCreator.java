package unnamed;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * Stands in for SmartRefreshLayout's DefaultRefreshHeaderCreator.
 */
public interface RefreshHeaderCreator extends DefaultRefreshHeaderCreator {
}
