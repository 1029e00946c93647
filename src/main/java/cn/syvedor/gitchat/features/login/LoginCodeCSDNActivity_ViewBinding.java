/*
 * Binds the activity's phone and code inputs, get-code and deal text views and a check box, and
 * routes clicks on five views to its onViewClicked handler. The decor view of the window is the
 * default search root. The listener-only views are remembered here, so unbind can detach every
 * listener after nulling the activity's fields. unbind runs once.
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

public class LoginCodeCSDNActivity_ViewBinding implements Unbinder {
  private LoginCodeCSDNActivity target;

  private View changeView;

  private View clickView;

  private View dealView;

  private View getcodeView;

  private View loginView;

  @UiThread
  public LoginCodeCSDNActivity_ViewBinding(LoginCodeCSDNActivity target) {
    // The layout must already be set on the window, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeCSDNActivity_ViewBinding(final LoginCodeCSDNActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    View view;
    // A single plain-View lookup serves both the tvGetcode field cast and the listener. tv_deal
    // follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    getcodeView = view;
    // Every click source uses a DebouncingOnClickListener, which ignores rapid repeat clicks. The
    // clicked view is passed on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    dealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check box is stored without a listener. Its checked state must be read from the field.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_change and tv_service exist only as click sources. changeView and clickView are the sole
    // references used to unbind them.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    clickView = view;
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
    LoginCodeCSDNActivity target = this.target;
    // this.target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvGetcode = null;
    target.tvDeal = null;
    target.checkBox = null;

    // All five listener views are non-null after a completed constructor. Setting each listener to
    // null drops that listener's hold on the activity.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    dealView.setOnClickListener(null);
    dealView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
