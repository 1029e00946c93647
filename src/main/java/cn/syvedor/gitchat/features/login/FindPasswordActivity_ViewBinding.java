/*
 * Binds FindPasswordActivity's phone, code and password inputs, a password check box and a
 * get-code text view, and routes clicks on three views to onViewClicked. The window's decor view
 * is the default search root. unbind nulls the activity fields, then detaches the three listeners.
 * It can be called once.
 */
package cn.syvedor.gitchat.features.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View clickView;

  private View getcodeView;

  private View loginView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Requires the activity's layout to be in its window already; any missing id makes the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    // tv_getcode is fetched as a plain View so the same object can be both cast into tvGetcode and
    // given the debounced listener.
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    // The check box is only stored. It gets no listener here, so its state changes are not routed
    // to onViewClicked.
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    // tv_service has no activity field, so clickView is the only reference that lets unbind remove
    // this listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    clickView = view;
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
    FindPasswordActivity target = this.target;
    // this.target is set to null before anything is cleared, so a repeated unbind throws instead
    // of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvGetcode = null;
    target.tvPassword = null;
    target.cbPassword = null;

    // Each listener holds the activity, so detaching them releases that reference. All three views
    // are non-null after a completed constructor.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
