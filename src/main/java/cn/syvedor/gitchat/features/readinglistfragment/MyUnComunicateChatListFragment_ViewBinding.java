/*
 * Fills the fragment's rvChat and refreshLayout fields from a root view and nulls them again on
 * unbind. It has no single-argument constructor like the activity bindings, so the fragment passes
 * its inflated view.
 */
package cn.syvedor.gitchat.features.readinglistfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MyUnComunicateChatListFragment_ViewBinding implements Unbinder {
  private MyUnComunicateChatListFragment target;

  @UiThread
  public MyUnComunicateChatListFragment_ViewBinding(MyUnComunicateChatListFragment target,
      View source) {
    this.target = target;

    // Throws if rv_chat is missing from the layout or is not a RecyclerView.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUnComunicateChatListFragment target = this.target;
    // A second unbind throws here; the fragment avoids that by nulling its unbinder after calling
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChat = null;
    target.refreshLayout = null;
  }
}
