/*
 * Connects ColumRecycleViewFragment's RecyclerView and SmartRefreshLayout fields to the views with
 * ids recycleViewrecycleView and refreshLayout under a root view, and sets both to null on unbind.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ColumRecycleViewFragment_ViewBinding implements Unbinder {
  private ColumRecycleViewFragment target;

  @UiThread
  public ColumRecycleViewFragment_ViewBinding(ColumRecycleViewFragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another type there.
    target.recycleViewrecycleView = Utils.findRequiredViewAsType(source, R.id.recycleViewrecycleView, "field 'recycleViewrecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumRecycleViewFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewrecycleView = null;
    target.refreshLayout = null;
  }
}
