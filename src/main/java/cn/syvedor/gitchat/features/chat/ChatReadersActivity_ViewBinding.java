// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.chat;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.syvedor.gitchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets the rv, title and refreshLayout fields of ChatReadersActivity from the layout and sends
 * btn_back's clicks to onViewClicked; unbind undoes both and may run only once.
 */
public class ChatReadersActivity_ViewBinding implements Unbinder {
  private ChatReadersActivity target;

  private View view7f0a05e7;

  @UiThread
  public ChatReadersActivity_ViewBinding(ChatReadersActivity target) {
    // Without a source view, the views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatReadersActivity_ViewBinding(final ChatReadersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // Kept only so unbind can take the click listener off again.
    view7f0a05e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatReadersActivity target = this.target;
    // target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.title = null;
    target.refreshLayout = null;

    view7f0a05e7.setOnClickListener(null);
    view7f0a05e7 = null;
  }
}
