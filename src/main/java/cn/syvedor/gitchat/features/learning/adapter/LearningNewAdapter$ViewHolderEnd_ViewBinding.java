/*
 * Wires six widget fields of LearningNewAdapter.ViewHolderEnd to views found under a given item
 * view, and later clears them. The constructor looks up each view by resource id and stores it on
 * the holder. unbind reverses this once, nulling every field so the holder stops referencing those
 * views.
 */
package cn.syvedor.gitchat.features.learning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class LearningNewAdapter$ViewHolderEnd_ViewBinding implements Unbinder {
  private LearningNewAdapter.ViewHolderEnd target;

  /**
   * Binds in a fixed order. Each lookup throws IllegalStateException naming the field if the id is
   * missing or the view has another type, so the layout passed as source must contain all six
   * views.
   */
  @UiThread
  public LearningNewAdapter$ViewHolderEnd_ViewBinding(LearningNewAdapter.ViewHolderEnd target,
      View source) {
    this.target = target;

    target.ivPre = Utils.findRequiredViewAsType(source, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    target.llPre = Utils.findRequiredViewAsType(source, R.id.ll_pre, "field 'llPre'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningNewAdapter.ViewHolderEnd target = this.target;
    // Clearing this.target right after this check makes unbind single-use. A second call finds
    // null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPre = null;
    target.tvPre = null;
    target.llPre = null;
    target.tvNext = null;
    target.ivNext = null;
    target.llNext = null;
  }
}
