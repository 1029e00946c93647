/*
 * Wires PayListActivity to its layout: it fills the list and both title fields by id and attaches
 * click listeners to three back controls, each forwarding to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the activity's
 * content view is set. unbind clears the fields, detaches the listeners and drops the references.
 * It may be called only once, since the target is nulled first and a second call throws.
 */
package cn.syvedor.gitchat.features.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PayListActivity_ViewBinding implements Unbinder {
  private PayListActivity target;

  /**
   * Kept so unbind can remove the listeners it attached; otherwise these views would keep
   * referring back to the activity through those listeners.
   */
  private View returnView;
  private View returnCloseView;
  private View returnOpenView;

  @UiThread
  public PayListActivity_ViewBinding(PayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayListActivity_ViewBinding(final PayListActivity target, View source) {
    this.target = target;

    // Required lookups throw if an id is absent or the view has the wrong type, and the error
    // message names the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    target.headerTvTitleClose = Utils.findRequiredViewAsType(source, R.id.header_tv_title_close, "field 'headerTvTitleClose'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.return_, "method 'onViewClicked'");
    returnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, in addition to
    // the one-second check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_iv_return_close, "method 'onViewClicked'");
    returnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_iv_return_open, "method 'onViewClicked'");
    returnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.headerTvTitle = null;
    target.headerTvTitleClose = null;

    returnView.setOnClickListener(null);
    returnView = null;
    returnCloseView.setOnClickListener(null);
    returnCloseView = null;
    returnOpenView.setOnClickListener(null);
    returnOpenView = null;
  }
}
