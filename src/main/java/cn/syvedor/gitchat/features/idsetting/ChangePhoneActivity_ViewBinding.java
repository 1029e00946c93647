// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.idsetting;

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
 * Binds ChangePhoneActivity's header, phone and code inputs, enter button and tip view to its
 * layout. Clicks on the return arrow, the get-code text and the enter button all go to
 * onViewClicked.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this. A null here means the bindings are already gone.
   */
  private ChangePhoneActivity target;

  /**
   * Each of the three view fields holds a clickable view purely so that unbind can detach its
   * listener later.
   */
  private View view7f0a0122;

  private View view7f0a0476;

  private View view7f0a05aa;

  /**
   * Uses the decor view as the search root, so it is only valid after setContentView.
   */
  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.header_iv_return, "field 'headerIvReturn' and method 'onViewClicked'");
    target.headerIvReturn = Utils.castView(view, R.id.header_iv_return, "field 'headerIvReturn'", ImageView.class);
    view7f0a0122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tvGetcode is typed as TextView, so castView accepts any TextView or subclass that the layout
    // provides here.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view7f0a0476 = view;
    // Debounced like the other two click views. A tap that lands before the main-thread reset is
    // ignored, so one burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must supply an EditText for et_code, or the combined lookup and cast throws.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_enter, "field 'btEnter' and method 'onViewClicked'");
    target.btEnter = Utils.castView(view, R.id.bt_enter, "field 'btEnter'", Button.class);
    view7f0a05aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Copying target into a local first lets the field be cleared at once, so any later call fails
    // fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views of the layout.
    target.headerIvReturn = null;
    target.headerTvTitle = null;
    target.etPhone = null;
    target.tvGetcode = null;
    target.etCode = null;
    target.btEnter = null;
    target.tvTip = null;
    target.llPhone = null;

    // Removing each listener drops the captured target, and nulling each field leaves this binding
    // holding no views.
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    view7f0a05aa.setOnClickListener(null);
    view7f0a05aa = null;
  }
}
