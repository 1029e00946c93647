/*
 * Connects the reply screen's layout to ChatDiscussionReplyActivity. Each required view is found
 * by id, cast and assigned to the matching public field. The cancel and done views get debounced
 * listeners that forward to onViewClicked. The two private view fields keep those clickable views
 * so unbind can detach their listeners after clearing the activity's fields.
 */
package cn.syvedor.gitchat.features.chatdiscussion;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatDiscussionReplyActivity_ViewBinding implements Unbinder {
  private ChatDiscussionReplyActivity target;

  private View cancelView;

  private View overView;

  /**
   * findRequiredView throws if any listed id is missing from the decor view, so the activity's
   * layout must already be set when this runs.
   */
  @UiThread
  public ChatDiscussionReplyActivity_ViewBinding(ChatDiscussionReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDiscussionReplyActivity_ViewBinding(final ChatDiscussionReplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onViewClicked'");
    target.tvOver = Utils.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
    overView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // line1 is kept as a plain View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDiscussionReplyActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException. Removing the
    // listeners keeps later clicks from reaching an unbound activity.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvOver = null;
    target.rlHeader = null;
    target.line1 = null;
    target.etContext = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    overView.setOnClickListener(null);
    overView = null;
  }
}
