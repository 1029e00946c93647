/*
 * Connects IDSettingActivity's annotated fields and click handler to the views in its layout, and
 * later undoes that connection. The constructor looks up each view by id, casts it into the
 * activity's field, and gives the six clickable views listeners that forward to onViewClicked.
 * Those views are also kept here so unbind can detach their listeners. unbind may be called only
 * once per binding.
 */
package cn.syvedor.gitchat.features.idsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class IDSettingActivity_ViewBinding implements Unbinder {
  private IDSettingActivity target;

  /**
   * Clickable views, held so unbind can remove their listeners. iv_back and rl_logout have no
   * field on the activity, so these are the only references this class keeps to them.
   */
  private View phoneView;
  private View passwordView;
  private View wxView;
  private View githubView;
  private View backView;
  private View logoutView;

  @UiThread
  public IDSettingActivity_ViewBinding(IDSettingActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDSettingActivity_ViewBinding(final IDSettingActivity target, View source) {
    this.target = target;

    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    target.tv_wxbind = Utils.findRequiredViewAsType(source, R.id.tv_wxbind, "field 'tv_wxbind'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // The description string goes into the error raised when the id is missing from source;
    // castView then checks that the view fits the field's type.
    View phoneView = Utils.findRequiredView(source,R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(phoneView,R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    this.phoneView = phoneView;
    // Each listener forwards to the same onViewClicked, which tells views apart by id;
    // ButterKnife's debouncing listener may drop a repeat click before the activity's own
    // one-second check sees it.
    phoneView.setOnClickListener(new DebouncingOnClickListener () {
      @Override
      public void doClick(View view) {
        target.onViewClicked (view);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    View passwordView = Utils.findRequiredView(source,R.id.rl_password, "field 'rlPassword' and method 'onViewClicked'");
    target.rlPassword = Utils.castView(passwordView,R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    this.passwordView = passwordView;
    passwordView.setOnClickListener(new DebouncingOnClickListener () {
      @Override
      public void doClick(View view) {
        target.onViewClicked (view);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    View wxView = Utils.findRequiredView(source,R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(wxView,R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    this.wxView = wxView;
    wxView.setOnClickListener(new DebouncingOnClickListener () {
      @Override
      public void doClick(View view) {
        target.onViewClicked (view);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    View githubView = Utils.findRequiredView(source,R.id.rl_gihub, "field 'rlGihub' and method 'onViewClicked'");
    target.rlGihub = Utils.castView(githubView,R.id.rl_gihub, "field 'rlGihub'", RelativeLayout.class);
    this.githubView = githubView;
    githubView.setOnClickListener(new DebouncingOnClickListener () {
      @Override
      public void doClick(View view) {
        target.onViewClicked (view);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Back and logout are bound only as click sources, so their lookup needs no cast.
    View backView = Utils.findRequiredView(source,R.id.iv_back, "method 'onViewClicked'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener () {
      @Override
      public void doClick(View view) {
        target.onViewClicked (view);
      }
    });
    View logoutView = Utils.findRequiredView(source,R.id.rl_logout, "method 'onViewClicked'");
    this.logoutView = logoutView;
    logoutView.setOnClickListener(new DebouncingOnClickListener () {
      @Override
      public void doClick(View view) {
        target.onViewClicked (view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDSettingActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the listeners removes the references between the views
    // and the activity in both directions.
    target.headerTvTitle = null;
    target.tv_wxbind = null;
    target.iv1 = null;
    target.rlPhone = null;
    target.iv2 = null;
    target.rlPassword = null;
    target.iv3 = null;
    target.rlWx = null;
    target.iv4 = null;
    target.rlGihub = null;
    target.tvPhone = null;

    // Listener removal uses the stored views, so it relies on the constructor having finished.
    phoneView.setOnClickListener(null);
    phoneView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    githubView.setOnClickListener(null);
    githubView = null;
    backView.setOnClickListener(null);
    backView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
