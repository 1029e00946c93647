/*
 * Wires the activity's password field, checkbox and two clickable views by id. Both clicks go to
 * onViewClicked through debouncing listeners. The unbind method clears all of these references.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordNotGoMainActivity_ViewBinding implements Unbinder {
  private SetPasswordNotGoMainActivity target;

  private View backView;

  private View loginView;

  @UiThread
  public SetPasswordNotGoMainActivity_ViewBinding(SetPasswordNotGoMainActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordNotGoMainActivity_ViewBinding(final SetPasswordNotGoMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    // The back and login views are kept in fields so that unbind can later remove their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    loginView = view;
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
    SetPasswordNotGoMainActivity target = this.target;
    // The target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassword = null;
    target.cbPassword = null;

    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
