// Generated code from Butter Knife. Do not modify!
package cn.syvedor.gitchat.features.myasset;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Binds MyFootprintActivity's back button, list, refresh layout, header and title, and releases
 * them on unbind.
 */
public class MyFootprintActivity_ViewBinding implements Unbinder {
  private MyFootprintActivity target;

  /**
   * Holds iv_back so that unbind can remove its listener; the same view is also cast into ivBack.
   */
  private View view7f0a0168;

  @UiThread
  public MyFootprintActivity_ViewBinding(MyFootprintActivity target) {
    // Searches from the decor view, so setContentView must have run beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootprintActivity_ViewBinding(final MyFootprintActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once for two purposes: castView checks that it is an ImageView for ivBack, and the
    // raw view gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a0168 = view;
    // Debouncing drops taps that arrive before the listener re-enables on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler with no argument, since iv_back is the only click target.
        target.onViewClicked();
      }
    });
    // Throws IllegalStateException naming the field if the id is missing or the type differs, as
    // every required lookup here does.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlHeadle = Utils.findRequiredViewAsType(source, R.id.rl_headle, "field 'rlHeadle'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rv = null;
    target.refreshLayout = null;
    target.rlHeadle = null;
    target.title = null;

    // Removing the listener releases the anonymous class, which captures the activity.
    view7f0a0168.setOnClickListener(null);
    view7f0a0168 = null;
  }
}
