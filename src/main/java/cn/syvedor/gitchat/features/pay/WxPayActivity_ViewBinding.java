/*
 * Wires the views of WxPayActivity's layout into the activity's fields and routes clicks on four
 * of them to its onViewClicked method. The constructor looks up each view by resource id under a
 * root view and casts it to the field's declared type. It also keeps the four clickable views in
 * private fields so that unbind can later detach their listeners. unbind must follow construction
 * and may run only once: it nulls the stored target first, then every bound field on the activity,
 * then the listeners.
 */
package cn.syvedor.gitchat.features.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class WxPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks this binding as already released.
   */
  private WxPayActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View headerIvReturnView;

  private View rlPayView;

  private View rlVipView;

  private View llCouponView;

  @UiThread
  public WxPayActivity_ViewBinding(WxPayActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxPayActivity_ViewBinding(final WxPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // ImageView; the quoted text names the field in that error.
    target.ivPaytag = Utils.findRequiredViewAsType(source, R.id.iv_paytag, "field 'ivPaytag'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_iv_return, "field 'headerIvReturn' and method 'onViewClicked'");
    target.headerIvReturn = Utils.castView(view, R.id.header_iv_return, "field 'headerIvReturn'", ImageView.class);
    headerIvReturnView = view;
    // The debouncing listener drops a repeat click that arrives while one is still being handled;
    // every clickable view here calls the same onViewClicked, so the activity tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rl_pay' and method 'onViewClicked'");
    target.rl_pay = Utils.castView(view, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    rlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBPay = Utils.findRequiredViewAsType(source, R.id.tv_b_pay, "field 'tvBPay'", TextView.class);
    target.tvBRmb = Utils.findRequiredViewAsType(source, R.id.tv_b_rmb, "field 'tvBRmb'", TextView.class);
    target.tvBMoney = Utils.findRequiredViewAsType(source, R.id.tv_b_money, "field 'tvBMoney'", TextView.class);
    target.tvMoneyLine = Utils.findRequiredViewAsType(source, R.id.tv_money_line, "field 'tvMoneyLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // This view is bound for its click only, so no activity field receives it and unbind has no
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    llCouponView = view;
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
    WxPayActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPaytag = null;
    target.headerIvReturn = null;
    target.headerTvTitle = null;
    target.tvTitle = null;
    target.tvContext = null;
    target.tvDays = null;
    target.tvRmb = null;
    target.tvMoney = null;
    target.rl1 = null;
    target.ll2 = null;
    target.rl_pay = null;
    target.tvBPay = null;
    target.tvBRmb = null;
    target.tvBMoney = null;
    target.tvMoneyLine = null;
    target.rlVip = null;
    target.tvCoupon = null;

    // The anonymous listeners hold the final target, so removing them stops these views from
    // keeping the activity reachable.
    headerIvReturnView.setOnClickListener(null);
    headerIvReturnView = null;
    rlPayView.setOnClickListener(null);
    rlPayView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
  }
}
