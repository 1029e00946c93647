// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.reply;

import android.view.View;
import android.widget.Button;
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
 * Binds the reply-to-reply screen's send button, input, name label and back button. Taps on both
 * buttons go to the one onViewClicked, which receives the tapped view.
 */
public class ReplyReplyActivity_ViewBinding implements Unbinder {
  private ReplyReplyActivity target;

  /**
   * Held only so that unbind can remove the send button's listener.
   */
  private View view7f0a0643;

  /**
   * Held only so that unbind can remove the back button's listener.
   */
  private View view7f0a0642;

  @UiThread
  public ReplyReplyActivity_ViewBinding(ReplyReplyActivity target) {
    // Uses the activity window's decor view as the root, so the layout must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyReplyActivity_ViewBinding(final ReplyReplyActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the plain View can receive the listener. A view of the
    // wrong class under this id makes binding fail.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    view7f0a0643 = view;
    // Repeated taps arriving before the debouncing listener re-enables are dropped, so one press
    // means one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    view7f0a0642 = view;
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
    ReplyReplyActivity target = this.target;
    // Throws on a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSend = null;
    target.etContext = null;
    target.tvName = null;
    target.btBack = null;

    // Detaching the listeners stops taps on still-attached buttons from reaching an activity whose
    // bound fields have been cleared.
    view7f0a0643.setOnClickListener(null);
    view7f0a0643 = null;
    view7f0a0642.setOnClickListener(null);
    view7f0a0642 = null;
  }
}
