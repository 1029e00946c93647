/*
 * Connects CreateCollectActivity's fields and click handling to its layout and later undoes that
 * wiring. The constructor looks up each id under the source view, by default the window's decor
 * view, assigns the typed view to the activity field, and routes clicks on the cancel button,
 * finish button and switch to onViewClicked. unbind nulls those fields, removes the three
 * listeners and drops the target; a second call throws IllegalStateException.
 */
package cn.syvedor.gitchat.features.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CreateCollectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeat call.
   */
  private CreateCollectActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View cancelView;

  private View overView;

  private View switchView;

  @UiThread
  public CreateCollectActivity_ViewBinding(CreateCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCollectActivity_ViewBinding(final CreateCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the layout,
    // so a missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's handling has
    // finished, limiting duplicate submissions from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onViewClicked'");
    target.tvOver = Utils.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    overView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sw_public, "field 'swPublic' and method 'onViewClicked'");
    target.swPublic = Utils.castView(view, R.id.sw_public, "field 'swPublic'", Switch.class);
    switchView = view;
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
    CreateCollectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCancle = null;
    target.tvOver = null;
    target.rlHeader = null;
    target.line1 = null;
    target.etTitle = null;
    target.llTitle = null;
    target.etContext = null;
    target.swPublic = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    overView.setOnClickListener(null);
    overView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
