/*
 * Wires an AllGitChatCollectActivity to its layout. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor assigns the title, back button,
 * header, RecyclerView and SmartRefreshLayout fields and routes back-button clicks to
 * onViewClicked. unbind clears those fields and detaches the click listener, and it works once per
 * binding.
 */
package cn.syvedor.gitchat.features.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AllGitChatCollectActivity_ViewBinding implements Unbinder {
  private AllGitChatCollectActivity target;

  /**
   * Kept apart from target.ivBack so unbind can still remove the listener after the target's
   * fields are nulled.
   */
  private View ivBackView;

  @UiThread
  public AllGitChatCollectActivity_ViewBinding(AllGitChatCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGitChatCollectActivity_ViewBinding(final AllGitChatCollectActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button is first found untyped because the same view object is both cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A second click that arrives before the listener has re-enabled itself is ignored, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlHeadle = Utils.findRequiredViewAsType(source, R.id.rl_headle, "field 'rlHeadle'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGitChatCollectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.ivBack = null;
    target.rlHeadle = null;
    target.rv = null;
    target.refreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
