/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views in the inflated layout
 * and clears them on unbind. Unbind can succeed only once: a second call throws because the stored
 * target is already null.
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

public class SearchColumnFragment_ViewBinding implements Unbinder {
  private SearchColumnFragment target;

  @UiThread
  public SearchColumnFragment_ViewBinding(SearchColumnFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view has a different type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
