/*
 * Binds the reply-details activity's layout views into the activity's fields and hooks two
 * clickable views to its click handler, then undoes all of it in unbind. The one-argument
 * constructor passes the window's decor view as the root to the two-argument one. That constructor
 * finds each view by id and throws if a required view is missing. Both listeners are debounced and
 * call onViewClicked with the clicked view.
 */
package cn.syvedor.gitchat.features.reply;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ReplydetailsActivity_ViewBinding implements Unbinder {
  private ReplydetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the rl_end view, which is also stored
   * in target.rlend.
   */
  private View rlEndView;

  private View otherClickView;

  @UiThread
  public ReplydetailsActivity_ViewBinding(ReplydetailsActivity target) {
    // The lookups search from the decor view, so the activity's content layout must already be
    // set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplydetailsActivity_ViewBinding(final ReplydetailsActivity target, View source) {
    this.target = target;

    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_end, "field 'rlend' and method 'onViewClicked'");
    target.rlend = Utils.castView(view, R.id.rl_end, "field 'rlend'", RelativeLayout.class);
    rlEndView = view;
    // rl_end and r_title_back both call onViewClicked, so that handler has to tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlend2 = Utils.findRequiredViewAsType(source, R.id.rl_end2, "field 'rlend2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.r_title_back, "method 'onViewClicked'");
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplydetailsActivity target = this.target;
    // Only the first unbind call works; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTvTitle = null;
    target.rv = null;
    target.tvBack = null;
    target.rlend = null;
    target.rlend2 = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener, which captures the activity.
    rlEndView.setOnClickListener(null);
    rlEndView = null;

    otherClickView.setOnClickListener(null);
    otherClickView = null;
  }
}
