/*
 * ButterKnife binding for ChangeNameActivity. The constructor finds each required view under a
 * root, casts it and stores it in the activity's fields. It routes the return, save and clean
 * views through DebouncingOnClickListener to onViewClicked. unbind clears those fields and the
 * three listeners, and can run only once.
 */
package cn.syvedor.gitchat.features.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the bindings as cleared.
   */
  private ChangeNameActivity target;

  /**
   * The click views are kept here only so that unbind can detach their listeners.
   */
  private View headerIvReturnView;

  private View headerTvSaveView;

  private View ivCleanView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.header_iv_return, "field 'headerIvReturn' and method 'onViewClicked'");
    target.headerIvReturn = Utils.castView(view, R.id.header_iv_return, "field 'headerIvReturn'", ImageView.class);
    headerIvReturnView = view;
    // Each click goes through DebouncingOnClickListener to onViewClicked, which also applies its own
    // 1000 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only looked up are type-checked against the given class, and a mismatch
    // throws.
    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_tv_save, "field 'headerTvSave' and method 'onViewClicked'");
    target.headerTvSave = Utils.castView(view, R.id.header_tv_save, "field 'headerTvSave'", TextView.class);
    headerTvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMyAll = Utils.findRequiredViewAsType(source, R.id.ll_my_all, "field 'llMyAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIvReturn = null;
    target.headerTvTitle = null;
    target.headerTvSave = null;
    target.tvName = null;
    target.ivClean = null;
    target.llMyAll = null;

    // Detaching each listener stops the views from calling back into an activity whose fields are
    // now null.
    headerIvReturnView.setOnClickListener(null);
    headerIvReturnView = null;
    headerTvSaveView.setOnClickListener(null);
    headerTvSaveView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
  }
}
