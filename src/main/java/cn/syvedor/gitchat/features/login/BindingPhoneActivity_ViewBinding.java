/*
 * Connects BindingPhoneActivity's input and text fields to views in its layout and sends clicks on
 * four views to the activity's one onViewClicked handler. The one-argument constructor searches
 * the window's decor view; the two-argument one does the lookups. The clickable views are also
 * kept here, so unbind can first null the activity's fields and then detach each listener. unbind
 * may run only once.
 */
package cn.syvedor.gitchat.features.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  /**
   * Kept only so unbind can remove the tv_service listener. No activity field refers to that view.
   */
  private View clickView;

  private View dealView;

  private View getcodeView;

  private View loginView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // The decor view is the root of the whole window. The activity's layout must already be in the
    // window before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    View view;
    // The view is looked up once as a plain View because it serves two roles. It is cast into the
    // tvGetcode field and also gets a listener. The description string appears in the exception if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    getcodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, then calls doClick with the clicked
    // view. That lets the single onViewClicked tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    dealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_service and bt_login get listeners only. The fields in this class are the sole references
    // kept for removing those listeners.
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
    BindingPhoneActivity target = this.target;
    // Nulling this.target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvGetcode = null;
    target.tvPassword = null;
    target.tvDeal = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures. These four fields are non-null, because the constructor either set all of them or
    // threw.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    dealView.setOnClickListener(null);
    dealView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
