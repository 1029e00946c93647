/*
 * View binder for MyChatsFragment that looks up its list and refresh layout when created and sets
 * them back to null when unbound. A second unbind is refused with an exception.
 */
package cn.syvedor.gitchat.features.homefragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MyChatsFragment_ViewBinding implements Unbinder {
  private MyChatsFragment target;

  @UiThread
  public MyChatsFragment_ViewBinding(MyChatsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // field name goes into that error message.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChat = null;
    target.refreshLayout = null;
  }
}
