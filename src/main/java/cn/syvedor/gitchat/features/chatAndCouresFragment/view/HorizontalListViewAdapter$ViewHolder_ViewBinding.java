/*
 * Fills the five view fields of a HorizontalListViewAdapter.ViewHolder by looking up each id in
 * the given row view and casting it to the declared widget type, and unbind later clears those
 * fields again. The constructor must run first. The stored holder reference marks whether the
 * bindings are live, so unbind works once per binding.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class HorizontalListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalListViewAdapter.ViewHolder viewHolder;

  @UiThread
  public HorizontalListViewAdapter$ViewHolder_ViewBinding(HorizontalListViewAdapter.ViewHolder target, View source) {
    this.viewHolder = target;

    // Each lookup searches the source view tree, and the quoted text names the field in the error
    // raised if the id is missing or has another type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalListViewAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.iv = null;
    viewHolder.name = null;
    viewHolder.title = null;
    viewHolder.more = null;
    viewHolder.llAll = null;
  }
}
