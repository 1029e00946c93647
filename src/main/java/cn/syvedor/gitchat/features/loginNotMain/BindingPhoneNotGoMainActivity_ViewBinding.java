// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.loginNotMain;

import android.view.View;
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
 * Binds BindingPhoneNotGoMainActivity's phone, code and password inputs and the get-code and deal
 * texts. Clicks on get-code, deal, the back icon and the login button go to one onViewClicked.
 */
public class BindingPhoneNotGoMainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a repeat call throw.
   */
  private BindingPhoneNotGoMainActivity target;

  /**
   * Four clickable views are kept here only so that unbind can clear their listeners.
   */
  private View view7f0a0476;

  private View view7f0a0455;

  private View view7f0a0168;

  private View view7f0a0080;

  /**
   * Binds against the window's decor view, which needs the content view to be set already.
   */
  @UiThread
  public BindingPhoneNotGoMainActivity_ViewBinding(BindingPhoneNotGoMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneNotGoMainActivity_ViewBinding(final BindingPhoneNotGoMainActivity target,
      View source) {
    this.target = target;

    View view;
    // tvPhone, tvCode and tvPassword must be EditText views in the layout, or
    // findRequiredViewAsType throws.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    // A missing tv_getcode throws IllegalStateException with this description before any later
    // view is bound.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view7f0a0476 = view;
    // The debounced listener ignores a tap arriving before its reset, so rapid taps on get-code
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    view7f0a0455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound for its click only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button is also click-only and goes through the same handler, which gets the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view7f0a0080 = view;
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
    BindingPhoneNotGoMainActivity target = this.target;
    // Rejects a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Frees the activity's references to the bound views.
    target.tvPhone = null;
    target.tvCode = null;
    target.tvGetcode = null;
    target.tvPassword = null;
    target.tvDeal = null;

    // Each listener captured target, so removing them frees the activity from the views.
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    view7f0a0455.setOnClickListener(null);
    view7f0a0455 = null;
    view7f0a0168.setOnClickListener(null);
    view7f0a0168 = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
  }
}
