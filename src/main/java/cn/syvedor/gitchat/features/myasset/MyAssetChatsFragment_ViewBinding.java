/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found by id under the
 * given root view, and unbind sets them back to null.
 */
package cn.syvedor.gitchat.features.myasset;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MyAssetChatsFragment_ViewBinding implements Unbinder {
  private MyAssetChatsFragment target;

  @UiThread
  public MyAssetChatsFragment_ViewBinding(MyAssetChatsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetChatsFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChat = null;
    target.refreshLayout = null;
  }
}
