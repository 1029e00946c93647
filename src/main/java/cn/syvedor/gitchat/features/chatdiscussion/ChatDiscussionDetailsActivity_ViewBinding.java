/*
 * Binds the details screen's views to fields of ChatDiscussionDetailsActivity and sends their
 * clicks to its onViewClicked, and unbind undoes all of it. The one-argument constructor searches
 * the activity's decor view. The two-argument one looks up each required view by id, casts it and
 * stores it in the target. It also keeps the clickable views in private fields so unbind can
 * detach their listeners.
 */
package cn.syvedor.gitchat.features.chatdiscussion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatDiscussionDetailsActivity_ViewBinding implements Unbinder {
  private ChatDiscussionDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View ivBackView;

  private View moreView;

  @UiThread
  public ChatDiscussionDetailsActivity_ViewBinding(ChatDiscussionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDiscussionDetailsActivity_ViewBinding(final ChatDiscussionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The some_name view is stored as tvSomeName here and is looked up again below to receive a
    // click listener.
    target.tvSomeName = Utils.findRequiredViewAsType(source, R.id.some_name, "field 'tvSomeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_activity, "field 'ivBackActivity' and method 'onViewClicked'");
    target.ivBackActivity = Utils.castView(view, R.id.iv_back_activity, "field 'ivBackActivity'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.some_name, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDiscussionDetailsActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSomeName = null;
    target.ivBackActivity = null;
    target.rv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
