/*
 * Binds SetPasswordActivity's views: the constructor looks up the password EditText and CheckBox
 * into the activity's fields and routes clicks on iv_back and bt_login to the activity's
 * onViewClicked. unbind reverses all of it. The one-argument constructor searches the window's
 * decor view. unbind may run only once, because a second call throws.
 */
package cn.syvedor.gitchat.features.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity activity;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backButton;

  private View loginButton;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.activity = target;

    View view;
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickCell) {

        // Both views share one handler, which tells them apart by the clicked view's id.
        target.onViewClicked(clickCell);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickCell) {

        target.onViewClicked(clickCell);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = activity;
    // Clearing activity before anything else makes a repeated unbind fail at once instead of
    // reaching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvPassword = null;
    target.cbPassword = null;

    // The anonymous listeners hold the target activity, so removing them lets the views stop
    // referencing it.
    backButton.setOnClickListener(null);
    backButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
