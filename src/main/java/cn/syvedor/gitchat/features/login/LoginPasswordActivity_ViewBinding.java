// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.login;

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
 * Binds LoginPasswordActivity's phone and password inputs, two check boxes and the deal text, and
 * routes clicks from six views to a single onViewClicked. Of those six views, only the deal text
 * is also stored on the activity.
 */
public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses it to reject a repeated call.
   */
  private LoginPasswordActivity target;

  /**
   * Six view fields, one per clickable view, are kept only so that unbind can detach their
   * listeners.
   */
  private View view7f0a0455;

  private View view7f0a0608;

  private View view7f0a0431;

  private View view7f0a0080;

  private View view7f0a060b;

  private View view7f0a0609;

  /**
   * The convenience form binds against the whole window, so the content view must be inflated
   * before it runs.
   */
  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // tvPhone and tvPassword are typed as EditText, so the views behind these ids must be EditText
    // instances or the cast throws.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    // The description string names both the field and the method, and it appears in the exception
    // message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    view7f0a0455 = view;
    // Every listener here forwards the clicked view, so onViewClicked receives the source view for
    // each of the six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // Bound for its click only: the activity gets no field for this view, and this binding keeps
    // it just to unbind it later.
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    view7f0a0608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    view7f0a0431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button is also bound only for its click. A quick second tap before the debounce
    // resets is dropped.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findpassword, "method 'onViewClicked'");
    view7f0a060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click view bound. Any of the six lookups can throw if its id is missing,
    // before later views are bound.
    view = Utils.findRequiredView(source, R.id.iv_csdn, "method 'onViewClicked'");
    view7f0a0609 = view;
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
    LoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of touching fields again.
    this.target = null;

    // Only the five fields that the constructor assigned are nulled. The click-only views were
    // never stored on the activity.
    target.tvPhone = null;
    target.tvPassword = null;
    target.cbPassword = null;
    target.tvDeal = null;
    target.checkBox = null;

    // Detaching the listeners releases the activity captured by each anonymous listener. Each view
    // field is then nulled.
    view7f0a0455.setOnClickListener(null);
    view7f0a0455 = null;
    view7f0a0608.setOnClickListener(null);
    view7f0a0608 = null;
    view7f0a0431.setOnClickListener(null);
    view7f0a0431 = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
    view7f0a060b.setOnClickListener(null);
    view7f0a060b = null;
    view7f0a0609.setOnClickListener(null);
    view7f0a0609 = null;
  }
}
