/*
 * Connects ColumsListFragment's scrollIndicatorView and viewPager fields to the views with ids
 * vp_title_coures and vp_coures under a root view, and sets both to null on unbind.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import butterknife.internal.Utils;

public class ColumsListFragment_ViewBinding implements Unbinder {
  private ColumsListFragment target;

  @UiThread
  public ColumsListFragment_ViewBinding(ColumsListFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type, so the layout must contain both
    // views.
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.vp_title_coures, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_coures, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumsListFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollIndicatorView = null;
    target.viewPager = null;
  }
}
