/*
 * Helpers for RecyclerView grid layouts. One installs a span-size lookup that defers to a resolver
 * supplied by the caller; the other makes a staggered-grid item span every column.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewHelper {

    public interface SpanSizeResolver {
        int resolveSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldSizeLookup, int position);
    }

    public static void attachSpanSizeLookup(RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeResolver resolver) {
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
        // Layout managers that are not a GridLayoutManager get no lookup, though the adapter hook
        // above has already run.
        if (mgr instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) mgr;
            // The old lookup is captured before it is replaced and passed to the resolver on every
            // call, so the resolver can delegate to the previous sizing for some positions.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return resolver.resolveSpanSize(layoutManager, spanSizeLookup, position);
                }
            });
            layoutManager.setSpanCount(layoutManager.getSpanCount());
        }
    }


    public static void applyFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid layout params are changed; items with no params or with params from
        // another layout are left as they are.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            slp.setFullSpan(true);
        }
    }


}
