/*
 * Binds LoginCodeActivity's phone and code inputs, two text views and a check box, and routes
 * clicks on seven views to the activity's single onViewClicked method. The one-argument
 * constructor searches the window's decor view. Views that only have listeners are kept in fields
 * of this class, so unbind can detach them after nulling the activity's fields. A second unbind
 * throws.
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

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  /**
   * Seven click sources are tracked here, one per listener set below. unbind clears each of them.
   */
  private View change2View;

  private View changeView;

  private View csdnView;

  private View dealView;

  private View getcodeView;

  private View loginView;

  private View wxView;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // The activity's layout must already be in its window. Otherwise the required lookups throw
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    View view;
    // Looked up once as a plain View because it is both cast into tvGetcode and given a listener.
    // The same pattern applies to tv_deal below.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    getcodeView = view;
    // The debounced listener ignores rapid repeat clicks. It passes the view on, so onViewClicked
    // must branch on the view id to handle all seven sources.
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
    // checkBox is only stored. Its state is not wired to any listener here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_change and tv_change2 are separate views with separate listeners, although both end in
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change2, "method 'onViewClicked'");
    change2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two image views from here on are listener-only. The activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_csdn, "method 'onViewClicked'");
    csdnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    wxView = view;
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
    LoginCodeActivity target = this.target;
    // Clearing this.target first makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvGetcode = null;
    target.tvDeal = null;
    target.checkBox = null;

    // Listeners are detached in the order they were set. Each removal drops the listener's
    // reference to the activity. All seven fields are non-null, because the constructor sets every
    // one or throws.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    dealView.setOnClickListener(null);
    dealView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    change2View.setOnClickListener(null);
    change2View = null;
    csdnView.setOnClickListener(null);
    csdnView = null;
    wxView.setOnClickListener(null);
    wxView = null;
  }
}
