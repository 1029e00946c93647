/*
 * Wires a CollectListDetailsActivity to its layout. It assigns the RecyclerView and white share
 * button fields, and sends clicks on both the share button and the white back button to
 * onViewClicked(View), which gets the clicked view to tell the two apart. unbind clears the two
 * fields and detaches both listeners, and it works once per binding.
 */
package cn.syvedor.gitchat.features.collect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CollectListDetailsActivity_ViewBinding implements Unbinder {
  private CollectListDetailsActivity target;

  /**
   * Both listener views are stored here because unbind must reach them after the target is
   * released, and the back button has no field on the target.
   */
  private View ivShareWhiteView;

  private View ivBackWhiteView;

  @UiThread
  public CollectListDetailsActivity_ViewBinding(CollectListDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectListDetailsActivity_ViewBinding(final CollectListDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_white, "field 'ivShareWhite' and method 'onViewClicked'");
    target.ivShareWhite = Utils.castView(view, R.id.iv_share_white, "field 'ivShareWhite'", ImageView.class);
    ivShareWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button only needs a listener, so it is found but never cast or assigned to a field.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "method 'onViewClicked'");
    ivBackWhiteView = view;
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
    CollectListDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rv = null;
    target.ivShareWhite = null;

    ivShareWhiteView.setOnClickListener(null);
    ivShareWhiteView = null;
    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
  }
}
