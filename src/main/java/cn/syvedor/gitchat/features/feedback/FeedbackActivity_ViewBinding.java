// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the feedback screen's views into the activity's fields and routes the return and submit
 * taps to its onViewClicked; unbind then clears both.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FeedbackActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View view7f0a0122;

  private View view7f0a05aa;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Looks views up in the window's decor view, so it must run after the activity's layout is
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_iv_return, "field 'headerIvReturn' and method 'onViewClicked'");
    target.headerIvReturn = Utils.castView(view, R.id.header_iv_return, "field 'headerIvReturn'", ImageView.class);
    view7f0a0122 = view;
    // Both listeners call the same onViewClicked with the tapped view, so that method must branch
    // on the view's id; the debouncing base filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_enter, "field 'btEnter' and method 'onViewClicked'");
    target.btEnter = Utils.castView(view, R.id.bt_enter, "field 'btEnter'", Button.class);
    view7f0a05aa = view;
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
    FeedbackActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTvTitle = null;
    target.headerIvReturn = null;
    target.etText = null;
    target.etPhone = null;
    target.llPhone = null;
    target.btEnter = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
    view7f0a05aa.setOnClickListener(null);
    view7f0a05aa = null;
  }
}
