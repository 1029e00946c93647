/*
 * Binds the views of WxPayChatAndBookActivity's layout to the activity's fields and sends clicks
 * on four views to its onViewClicked method. Each lookup starts from the given root view and casts
 * to the field type. The four clickable views are also stored here so unbind can detach their
 * listeners. Unlike WxPayActivity_ViewBinding, it binds no tvContext or tvDays field, and the
 * iv_paytag view goes to a field spelled ivPayTag. unbind may run only once after construction: it
 * drops the target reference, nulls each bound field and clears the listeners.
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

public class WxPayChatAndBookActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run, which the check in unbind relies on.
   */
  private WxPayChatAndBookActivity target;

  private View headerIvReturnView;

  private View rlPayView;

  private View rlVipView;

  private View llCouponView;

  @UiThread
  public WxPayChatAndBookActivity_ViewBinding(WxPayChatAndBookActivity target) {
    // The decor view of the activity's window serves as the root, covering the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxPayChatAndBookActivity_ViewBinding(final WxPayChatAndBookActivity target, View source) {
    this.target = target;

    View view;
    // Throws if header_iv_return is absent; the quoted description is what that error names.
    view = Utils.findRequiredView(source, R.id.header_iv_return, "field 'headerIvReturn' and method 'onViewClicked'");
    target.headerIvReturn = Utils.castView(view, R.id.header_iv_return, "field 'headerIvReturn'", ImageView.class);
    headerIvReturnView = view;
    // Debounced, so a quick second tap is ignored while the first is handled; target.onViewClicked
    // receives the tapped view and must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayTag = Utils.findRequiredViewAsType(source, R.id.iv_paytag, "field 'ivPayTag'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvMoneyLine = Utils.findRequiredViewAsType(source, R.id.tv_money_line, "field 'tvMoneyLine'", TextView.class);
    // Only the click is wanted from ll_coupon, so it gets no activity field and nothing for it is
    // nulled in unbind.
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
    WxPayChatAndBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field resets makes any later unbind call throw above.
    this.target = null;

    target.headerIvReturn = null;
    target.headerTvTitle = null;
    target.tvTitle = null;
    target.tvRmb = null;
    target.tvMoney = null;
    target.rl1 = null;
    target.ll2 = null;
    target.rl_pay = null;
    target.tvBPay = null;
    target.tvBRmb = null;
    target.tvBMoney = null;
    target.rlVip = null;
    target.ivPayTag = null;
    target.tvCoupon = null;
    target.tvMoneyLine = null;

    // Detaching the listeners drops their captured reference to the activity, which these views
    // would otherwise keep.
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
