// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.messagefragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.syvedor.gitchat.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the list, the title and the back button of MessageChatDiscussActivity, and releases them
 * on unbind.
 */
public class MessageChatDiscussActivity_ViewBinding implements Unbinder {
  private MessageChatDiscussActivity target;

  /**
   * Kept only so that unbind can detach the click listener from iv_back.
   */
  private View view7f0a0168;

  @UiThread
  public MessageChatDiscussActivity_ViewBinding(MessageChatDiscussActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageChatDiscussActivity_ViewBinding(final MessageChatDiscussActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if mRecycleView is missing or is not a
    // RecyclerView; the same holds for title.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0168 = view;
    // Debouncing drops repeated taps until the listener re-enables on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the handler is not told which view was tapped;
        // that is enough because there is one target.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatDiscussActivity target = this.target;
    // Nulling target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.title = null;

    // Detaching the listener frees the anonymous class that captures the activity.
    view7f0a0168.setOnClickListener(null);
    view7f0a0168 = null;
  }
}
