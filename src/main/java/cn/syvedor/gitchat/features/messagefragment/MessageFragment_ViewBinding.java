/*
 * Binds the message tab's views to MessageFragment: a login label, three unread count labels, a
 * SmartRefreshLayout and a RecyclerView. There is no one-argument constructor, so the caller must
 * pass the inflated root view as source. No click handlers are wired, so unbind only nulls the
 * fields.
 */
package cn.syvedor.gitchat.features.messagefragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the field if the id is absent in source or
    // the view is of another type.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvCountSystem = Utils.findRequiredViewAsType(source, R.id.tv_count_system, "field 'tvCountSystem'", TextView.class);
    target.tvCountDiscuss = Utils.findRequiredViewAsType(source, R.id.tv_count_discuss, "field 'tvCountDiscuss'", TextView.class);
    target.tvCountFive = Utils.findRequiredViewAsType(source, R.id.tv_count_five, "field 'tvCountFive'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // target is nulled before the fields are, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvCountSystem = null;
    target.tvCountDiscuss = null;
    target.tvCountFive = null;
    target.refreshLayout = null;
    target.rv = null;
  }
}
