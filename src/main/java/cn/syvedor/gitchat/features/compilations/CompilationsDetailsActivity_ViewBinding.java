/*
 * Binds CompilationsDetailsActivity's views and clicks in the ButterKnife style. The constructor
 * looks up the RecyclerView, title TextView and LinearLayout and stores them into the activity's
 * fields. It then puts debounced listeners on the back icon and the share icon, and both call
 * onViewClicked. unbind reverses each step and clears target, so a second call throws
 * IllegalStateException.
 */
package cn.syvedor.gitchat.features.compilations;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CompilationsDetailsActivity_ViewBinding implements Unbinder {
  private CompilationsDetailsActivity target;

  private View backView;

  private View bottomView;

  @UiThread
  public CompilationsDetailsActivity_ViewBinding(CompilationsDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompilationsDetailsActivity_ViewBinding(final CompilationsDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitleActivity = Utils.findRequiredViewAsType(source, R.id.tv_title_activity, "field 'tvTitleActivity'", TextView.class);
    target.ll_white = Utils.findRequiredViewAsType(source, R.id.ll_white, "field 'll_white'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_activity, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous click has been
    // handled, so rapid taps do not run onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_share, "method 'onViewClicked'");
    // Kept so that unbind can detach the share icon's listener.
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompilationsDetailsActivity target = this.target;
    // target is nulled on the first call, which is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitleActivity = null;
    target.ll_white = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
