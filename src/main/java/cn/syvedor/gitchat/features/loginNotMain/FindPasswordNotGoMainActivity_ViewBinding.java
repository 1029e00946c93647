// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.loginNotMain;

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
 * Binds FindPasswordNotGoMainActivity's phone, code and password inputs, the get-code text and a
 * check box. Clicks on get-code, the return icon and the login button are routed to onViewClicked.
 */
public class FindPasswordNotGoMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses a second call.
   */
  private FindPasswordNotGoMainActivity target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view7f0a0476;

  private View view7f0a01ac;

  private View view7f0a0080;

  /**
   * Uses the decor view as root, so the layout must already be inflated into the window.
   */
  @UiThread
  public FindPasswordNotGoMainActivity_ViewBinding(FindPasswordNotGoMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordNotGoMainActivity_ViewBinding(final FindPasswordNotGoMainActivity target,
      View source) {
    this.target = target;

    View view;
    // The view behind tv_phone must be an EditText, or the combined lookup and cast throws
    // IllegalStateException.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    // Both stored on the activity and clickable, so the view is fetched once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view7f0a0476 = view;
    // Debounced: a click coming before the main-thread reset is dropped, so get-code fires once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", EditText.class);
    // cbPassword must be a CheckBox in the layout.
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    // The return icon gets no activity field. Only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view7f0a01ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button sends its clicks to the same onViewClicked, which receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view7f0a0080 = view;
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
    FindPasswordNotGoMainActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view field that the constructor set on the activity.
    target.tvPhone = null;
    target.tvGetcode = null;
    target.tvCode = null;
    target.tvPassword = null;
    target.cbPassword = null;

    // Removing listeners drops the captured target from each view. The fields are then nulled.
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    view7f0a01ac.setOnClickListener(null);
    view7f0a01ac = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
  }
}
