// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.vip.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.syvedor.gitchat.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's rv field to the RecyclerView with id rv inside source, and clears that
 * field again on unbind.
 */
public class BigVIPFragment_ViewBinding implements Unbinder {
  private BigVIPFragment target;

  @UiThread
  public BigVIPFragment_ViewBinding(BigVIPFragment target, View source) {
    this.target = target;

    // Throws if source has no view with id rv, or if that view is not a RecyclerView, so the
    // layout must contain one.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigVIPFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
