/*
 * Binds CouponActivity's views and clicks in the ButterKnife style. The constructor finds the
 * RecyclerView and SmartRefreshLayout, looks up the cancel view once to serve as both tvcancle and
 * a click source, and puts a debounced listener on the back view. Both clicks call onViewClicked.
 * unbind clears the fields and listeners, and a second call throws IllegalStateException.
 */
package cn.syvedor.gitchat.features.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View cancelView;

  private View closeView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // The decor view is the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    target.rvPartClassify = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvPartClassify'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click listener; the quoted text names both in the
    // error if the id is absent.
    View view = Utils.findRequiredView(source, R.id.cancle, "field 'tvcancle' and method 'onViewClicked'");
    // Fails if the found view is not a TextView.
    target.tvcancle = Utils.castView(view, R.id.cancle, "field 'tvcancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // Kept so that unbind can remove the back view's listener.
    closeView = view;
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
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call fail the null check above.
    this.target = null;

    target.rvPartClassify = null;
    target.refreshLayout = null;
    target.tvcancle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
