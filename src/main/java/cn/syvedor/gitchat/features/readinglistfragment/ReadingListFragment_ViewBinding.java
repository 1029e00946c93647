/*
 * Binds three views of the reading list fragment's layout into its fields and clears them again on
 * unbind.
 */
package cn.syvedor.gitchat.features.readinglistfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syvedor.gitchat.R;

public class ReadingListFragment_ViewBinding implements Unbinder {
  private ReadingListFragment target;

  @UiThread
  public ReadingListFragment_ViewBinding(ReadingListFragment target, View source) {
    this.target = target;

    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.llUnread = Utils.findRequiredViewAsType(source, R.id.ll_unread, "field 'llUnread'", LinearLayout.class);
    target.rvUnread = Utils.findRequiredViewAsType(source, R.id.rv_unread, "field 'rvUnread'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingListFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views when they are destroyed while the
    // fragment itself lives on.
    target.tvLogin = null;
    target.llUnread = null;
    target.rvUnread = null;
  }
}
