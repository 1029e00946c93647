/*
 * Binds and unbinds the four view fields of HorizontalListViewVideoAdapter.ViewHolder. The
 * constructor looks up each id in the row view and casts it to ImageView or TextView, and unbind
 * nulls the fields so the holder no longer refers to the row's widgets. The stored holder
 * reference tracks whether the bindings are live, so unbind is valid once after construction.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class HorizontalListViewVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalListViewVideoAdapter.ViewHolder viewHolder;

  @UiThread
  public HorizontalListViewVideoAdapter$ViewHolder_ViewBinding(HorizontalListViewVideoAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    target.iv_big = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'iv_big'", ImageView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_aname = Utils.findRequiredViewAsType(source, R.id.tv_aname, "field 'tv_aname'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalListViewVideoAdapter.ViewHolder viewHolder = this.viewHolder;
    // A repeated unbind sees the nulled reference and throws instead of silently doing nothing.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.iv_big = null;
    viewHolder.tv_title1 = null;
    viewHolder.tv_aname = null;
    viewHolder.tv_num = null;
  }
}
