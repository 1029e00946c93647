/*
 * Binds ToBeVipActivity's view fields and click handling. The constructor looks up each view by id
 * under the source view and assigns it to the activity. On eight of them it installs a debouncing
 * click listener that forwards to onViewClicked, so several views share one handler that switches
 * on the view id. viewpager and rlTitle are bound without listeners. unbind reverses all of this
 * and can run only once.
 */
package cn.syvedor.gitchat.features.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToBeVipActivity_ViewBinding implements Unbinder {
  private ToBeVipActivity target;

  /**
   * These keep the views that carry listeners so that unbind can detach those listeners after the
   * activity's fields are cleared.
   */
  private View ivBackGoldView;
  private View tvBigvipTabView;
  private View lineBigvipView;
  private View rlBigvipView;
  private View tvChatvipTabView;
  private View lineChatvipView;
  private View rlChatvipView;
  private View ivShareGoldView;

  @UiThread
  public ToBeVipActivity_ViewBinding(ToBeVipActivity target) {
    // The one-argument form searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToBeVipActivity_ViewBinding(final ToBeVipActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception when the id is missing from the layout or the view
    // has a different type, so a layout change fails at bind time.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_gold, "field 'ivBackGold' and method 'onViewClicked'");
    target.ivBackGold = Utils.castView(view, R.id.iv_back_gold, "field 'ivBackGold'", ImageView.class);
    ivBackGoldView = view;
    // A debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run, which stops double taps from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bigviptab, "field 'tvBigviptab' and method 'onViewClicked'");
    target.tvBigviptab = Utils.castView(view, R.id.tv_bigviptab, "field 'tvBigviptab'", TextView.class);
    tvBigvipTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_bigvip, "field 'lineBigvip' and method 'onViewClicked'");
    // lineBigvip is a plain View field, so no cast is needed.
    target.lineBigvip = view;
    lineBigvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bigvip, "field 'rlBigvip' and method 'onViewClicked'");
    target.rlBigvip = Utils.castView(view, R.id.rl_bigvip, "field 'rlBigvip'", RelativeLayout.class);
    rlBigvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chatviptab, "field 'tvChatviptab' and method 'onViewClicked'");
    target.tvChatviptab = Utils.castView(view, R.id.tv_chatviptab, "field 'tvChatviptab'", TextView.class);
    tvChatvipTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_chatvip, "field 'lineChatvip' and method 'onViewClicked'");
    target.lineChatvip = view;
    lineChatvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chatvip, "field 'rlChatvip' and method 'onViewClicked'");
    target.rlChatvip = Utils.castView(view, R.id.rl_chatvip, "field 'rlChatvip'", RelativeLayout.class);
    rlChatvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_gold, "field 'ivShareGold' and method 'onViewClicked'");
    target.ivShareGold = Utils.castView(view, R.id.iv_share_gold, "field 'ivShareGold'", ImageView.class);
    ivShareGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTitle is bound only so that the activity can change its background, and it gets no click
    // listener.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running on null fields.
    ToBeVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.ivBackGold = null;
    target.tvBigviptab = null;
    target.lineBigvip = null;
    target.rlBigvip = null;
    target.tvChatviptab = null;
    target.lineChatvip = null;
    target.rlChatvip = null;
    target.ivShareGold = null;
    target.rlTitle = null;

    // Detaching the listeners matters because each one holds a reference to the activity through
    // the captured target.
    ivBackGoldView.setOnClickListener(null);
    ivBackGoldView = null;
    tvBigvipTabView.setOnClickListener(null);
    tvBigvipTabView = null;
    lineBigvipView.setOnClickListener(null);
    lineBigvipView = null;
    rlBigvipView.setOnClickListener(null);
    rlBigvipView = null;
    tvChatvipTabView.setOnClickListener(null);
    tvChatvipTabView = null;
    lineChatvipView.setOnClickListener(null);
    lineChatvipView = null;
    rlChatvipView.setOnClickListener(null);
    rlChatvipView = null;
    ivShareGoldView.setOnClickListener(null);
    ivShareGoldView = null;
  }
}
