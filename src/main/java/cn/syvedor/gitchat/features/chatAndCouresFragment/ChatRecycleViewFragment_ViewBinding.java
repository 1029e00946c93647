/*
 * Binds ChatRecycleViewFragment's list, header, refresh layout, switch and two text views from a
 * root view. It routes clicks on the switch and on both text views to the fragment's single
 * onViewClicked method, which receives the clicked view. Each clickable view is also kept here so
 * that unbind can remove its listener. unbind sets every bound field on the fragment to null and
 * detaches the listeners.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ChatRecycleViewFragment_ViewBinding implements Unbinder {
  private ChatRecycleViewFragment target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View swIsyanxuanView;

  private View tvNormalView;

  private View tvHotView;

  @UiThread
  public ChatRecycleViewFragment_ViewBinding(final ChatRecycleViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycleViewrecycleView = Utils.findRequiredViewAsType(source, R.id.recycleViewrecycleView, "field 'recycleViewrecycleView'", RecyclerView.class);
    target.llHeade = Utils.findRequiredViewAsType(source, R.id.header, "field 'llHeade'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The lookup and the type check are split so the untyped view can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.sw_isyanxuan, "field 'swIsyanxuan' and method 'onViewClicked'");
    target.swIsyanxuan = Utils.castView(view, R.id.sw_isyanxuan, "field 'swIsyanxuan'", Switch.class);
    swIsyanxuanView = view;
    // DebouncingOnClickListener drops a second click that arrives before its debounce resets, so
    // one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onViewClicked'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    tvNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    tvHotView = view;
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
    ChatRecycleViewFragment target = this.target;
    // Guards against a second unbind; target is cleared first, so the binding keeps no reference
    // to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewrecycleView = null;
    target.llHeade = null;
    target.refreshLayout = null;
    target.swIsyanxuan = null;
    target.tvNormal = null;
    target.tvHot = null;

    // Removing the listeners stops taps on these views from reaching the fragment after unbind.
    swIsyanxuanView.setOnClickListener(null);
    swIsyanxuanView = null;
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
  }
}
