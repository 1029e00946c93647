/*
 * Wires NeedBuyBookActivity's views and click handling. The constructor looks up each required
 * view in the source view and assigns the annotated fields. It routes clicks on the return icon,
 * the pay button and the ll_all container to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package cn.syvedor.gitchat.features.book.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class NeedBuyBookActivity_ViewBinding implements Unbinder {
  private NeedBuyBookActivity target;

  private View headerIvReturnView;

  private View btPayView;

  private View llAllView;

  @UiThread
  public NeedBuyBookActivity_ViewBinding(NeedBuyBookActivity target) {
    // With no source given, views are searched in the activity window's decor view, so the layout
    // must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedBuyBookActivity_ViewBinding(final NeedBuyBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.header_iv_return, "field 'headerIvReturn' and method 'onViewClicked'");
    target.headerIvReturn = Utils.castView(view, R.id.header_iv_return, "field 'headerIvReturn'", ImageView.class);
    headerIvReturnView = view;
    // The debouncing listener drops a click that follows another too quickly, so onViewClicked is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dian = Utils.findRequiredViewAsType(source, R.id.dian, "field 'dian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_all has no field, only a click handler, so the view is kept solely to detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    llAllView = view;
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
    NeedBuyBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.headerIvReturn = null;
    target.dian = null;
    target.btPay = null;

    headerIvReturnView.setOnClickListener(null);
    headerIvReturnView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
  }
}
