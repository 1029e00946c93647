/*
 * Connects a MyFragment to its inflated layout. The constructor looks up the refresh layout, the
 * list and the floating button under source by id and stores them in the fragment's fields, and
 * unbind later clears them. Each lookup is required, so a missing id or a view of the wrong type
 * fails during binding rather than later. unbind may run only once per binding: the target
 * reference is dropped first, so a second call throws.
 */
package cn.syvedor.gitchat.features.myfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.floatbutton = Utils.findRequiredViewAsType(source, R.id.floatbutton, "field 'floatbutton'", FloatingActionButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment object
    // itself stays alive.
    target.refreshLayout = null;
    target.rv = null;
    target.floatbutton = null;
  }
}
