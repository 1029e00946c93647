/*
 * Looks up the fragment's list view and refresh layout in the inflated layout and assigns them to
 * its fields, then clears them on unbind. The fragment keeps this object as its Unbinder and calls
 * unbind in onDestroyView.
 */
package cn.syvedor.gitchat.features.star.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MyStarFragment_ViewBinding implements Unbinder {
    private MyStarFragment target;

    @UiThread
    public MyStarFragment_ViewBinding(MyStarFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.mrv = Utils.findRequiredViewAsType(source, R.id.mrv, "field 'mrv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        MyStarFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mrv = null;
        target.refreshLayout = null;
    }
}
