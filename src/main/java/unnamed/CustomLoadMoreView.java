package unnamed;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

/**
 * Stands in for BaseRecyclerViewAdapterHelper's SimpleLoadMoreView.
 */
public class CustomLoadMoreView extends SimpleLoadMoreView {
}
