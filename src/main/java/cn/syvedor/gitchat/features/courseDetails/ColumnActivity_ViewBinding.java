/*
 * Connects a ColumnActivity to its layout. The constructor finds each required view by id under a
 * root view and stores six of them in the activity's fields. It gives four views a debouncing
 * click listener, and each of those forwards the clicked view to the activity's single
 * onViewClicked handler. The four clickable views are also kept here, because unbind must reach
 * them to detach their listeners. unbind clears the activity's fields and those listeners and
 * works only once; the constructor and unbind both belong on the UI thread.
 */
package cn.syvedor.gitchat.features.courseDetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ColumnActivity_ViewBinding implements Unbinder {
  private ColumnActivity target;

  private View viewTvGo;

  private View viewTvGoVip;

  private View viewIvShare;

  private View viewIvBackActivity;

  @UiThread
  public ColumnActivity_ViewBinding(ColumnActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set. Any id not found under that root makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnActivity_ViewBinding(final ColumnActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // The description string is used only in the error raised when the id is missing, which is why
    // it names both the field and the method this view serves.
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so taps landing together call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);    
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoVip, "field 'tvGoVip' and method 'onViewClicked'");
    // The view behind tvGoVip is cast to LinearLayout, so the layout must declare that type at
    // this id or the cast check throws.
    target.tvGoVip = Utils.castView(view, R.id.tvGoVip, "field 'tvGoVip'", LinearLayout.class);
    viewTvGoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);    
      }
    });
    target.tvshowmoney = Utils.findRequiredViewAsType(source, R.id.tvshowmoney, "field 'tvshowmoney'", TextView.class);
    target.tVTitleActivity = Utils.findRequiredViewAsType(source, R.id.tv_title_activity, "field 'tVTitleActivity'", TextView.class);
    target.tVRmbActivity = Utils.findRequiredViewAsType(source, R.id.tv_rmb_activity, "field 'tVRmbActivity'", TextView.class);
    // iv_share_activity and iv_back_activity have no field on the target. This kept reference is
    // the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.iv_share_activity, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);    
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_activity, "method 'onViewClicked'");
    viewIvBackActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);    
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnActivity target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvGo = null;
    target.tvGoVip = null;
    target.tvshowmoney = null;
    target.tVTitleActivity = null;
    target.tVRmbActivity = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through the
    // captured target.
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewTvGoVip.setOnClickListener(null);
    viewTvGoVip = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBackActivity.setOnClickListener(null);
    viewIvBackActivity = null;
  }
}
