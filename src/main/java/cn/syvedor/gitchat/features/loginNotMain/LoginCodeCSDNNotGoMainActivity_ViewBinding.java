// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.loginNotMain;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.syvedor.gitchat.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LoginCodeCSDNNotGoMainActivity's phone and code inputs, the get-code and deal texts and a
 * check box. Clicks from five views, including the back icon and two click-only views, tv_login
 * and bt_login, go to one onViewClicked.
 */
public class LoginCodeCSDNNotGoMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind clears it and thereby blocks a repeated call.
   */
  private LoginCodeCSDNNotGoMainActivity target;

  /**
   * Five fields, one per clickable view, are kept solely for unbind to detach the listeners.
   */
  private View view7f0a0476;

  private View view7f0a0455;

  private View view7f0a0168;

  private View view7f0a0080;

  private View view7f0a0605;

  /**
   * Binding against the decor view requires the activity's content view to be set first.
   */
  @UiThread
  public LoginCodeCSDNNotGoMainActivity_ViewBinding(LoginCodeCSDNNotGoMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeCSDNNotGoMainActivity_ViewBinding(final LoginCodeCSDNNotGoMainActivity target,
      View source) {
    this.target = target;

    View view;
    // tvPhone must be an EditText in the layout, or the lookup throws IllegalStateException naming
    // the field.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    // For a view that is both a field and clickable, the description mentions both, and the view
    // is cast after lookup.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view7f0a0476 = view;
    // The debounced listener drops a tap that arrives before its reset, so repeated taps on
    // get-code call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    view7f0a0455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkBox must be a CheckBox in the layout.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // The back icon is click-only. Its only reference is kept by this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button forwards its click to the same handler, which receives the button as its
    // argument.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login is click-only too and is the fifth view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view7f0a0605 = view;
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
    LoginCodeCSDNNotGoMainActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the five activity fields that the constructor set.
    target.tvPhone = null;
    target.tvGetcode = null;
    target.tvCode = null;
    target.tvDeal = null;
    target.checkBox = null;

    // Unsetting each listener frees the captured activity, and nulling the field drops the view.
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    view7f0a0455.setOnClickListener(null);
    view7f0a0455 = null;
    view7f0a0168.setOnClickListener(null);
    view7f0a0168 = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
  }
}
