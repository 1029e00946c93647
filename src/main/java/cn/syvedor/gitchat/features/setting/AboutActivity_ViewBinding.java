// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Fills the about screen's nine view fields from its layout and sends taps on the header's return
 * image to onViewClicked. That method takes no argument here, as only this one view has a
 * listener.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Held only so that unbind can remove the return image's listener.
   */
  private View view7f0a0122;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so it can carry the click listener, then cast. Anything
    // but an ImageView under this id makes binding fail.
    view = Utils.findRequiredView(source, R.id.header_iv_return, "field 'headerIvReturn' and method 'onViewClicked'");
    target.headerIvReturn = Utils.castView(view, R.id.header_iv_return, "field 'headerIvReturn'", ImageView.class);
    view7f0a0122 = view;
    // The debouncing listener drops a second tap arriving before it re-enables, so onViewClicked
    // runs once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tvNet'", TextView.class);
    target.tvBbs = Utils.findRequiredViewAsType(source, R.id.tv_bbs, "field 'tvBbs'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Bound as a RelativeLayout, so the layout element with this id must be one.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Throws on a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIvReturn = null;
    target.headerTvTitle = null;
    target.tvNet = null;
    target.tvBbs = null;
    target.tvMail = null;
    target.tvVersion = null;
    target.tvPhone = null;
    target.ll = null;
    target.ivLogo = null;

    // Detaching the listener keeps a late tap from calling onViewClicked on an activity whose
    // fields are already null.
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
  }
}
