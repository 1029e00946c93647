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
 * Binds the title, the list and the title_back button of MessageSystemActivity, and undoes the
 * binding in unbind.
 */
public class MessageSystemActivity_ViewBinding implements Unbinder {
  private MessageSystemActivity target;

  /**
   * Kept only so that unbind can take the listener off title_back.
   */
  private View view7f0a0715;

  @UiThread
  public MessageSystemActivity_ViewBinding(MessageSystemActivity target) {
    // The decor view is the root of every lookup, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSystemActivity_ViewBinding(final MessageSystemActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws IllegalStateException that names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    // title_back is a click target only and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f0a0715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument; debouncing drops a second tap that comes before the
        // listener re-enables.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemActivity target = this.target;
    // Clearing target up front makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecycleView = null;

    view7f0a0715.setOnClickListener(null);
    view7f0a0715 = null;
  }
}
