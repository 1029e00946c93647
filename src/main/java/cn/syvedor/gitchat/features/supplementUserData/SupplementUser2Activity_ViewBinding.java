/*
 * Connects the last and next buttons of SupplementUser2Activity to its onViewClicked handler and
 * releases them again. Each button gets a debouncing listener that forwards the clicked view, and
 * unbind clears both listeners and references and may run only once.
 */
package cn.syvedor.gitchat.features.supplementUserData;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SupplementUser2Activity_ViewBinding implements Unbinder {
  private SupplementUser2Activity target;

  private View lastButton;

  private View nextButton;

  @UiThread
  public SupplementUser2Activity_ViewBinding(SupplementUser2Activity target) {
    // The activity's decor view is the search root, so both ids must exist somewhere in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplementUser2Activity_ViewBinding(final SupplementUser2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.last, "method 'onViewClicked'");
    lastButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextButton = view;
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
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lastButton.setOnClickListener(null);
    lastButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
