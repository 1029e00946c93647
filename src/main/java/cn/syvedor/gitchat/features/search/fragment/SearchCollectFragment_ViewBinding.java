/*
 * Binds SearchCollectFragment's rv and refreshLayout: the constructor finds each required view by
 * id in the source view and assigns it to the fragment, and unbind nulls both fields.
 */
package cn.syvedor.gitchat.features.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class SearchCollectFragment_ViewBinding implements Unbinder {
    private SearchCollectFragment target;

    @UiThread
    public SearchCollectFragment_ViewBinding(SearchCollectFragment target, View source) {
        this.target = target;

        // Throws if the source has no view with this id or the view is not of the requested type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCollectFragment target = this.target;
        // A second call throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;
    }
}
