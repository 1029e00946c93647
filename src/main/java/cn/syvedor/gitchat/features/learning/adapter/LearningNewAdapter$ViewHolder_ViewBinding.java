/*
 * Binds LearningNewAdapter.ViewHolder's webview and hlafView fields to views inside an item view,
 * and unbind nulls both fields again. unbind works only once.
 */
package cn.syvedor.gitchat.features.learning.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.view.EnhanceWebViewWithX5;

import butterknife.internal.Utils;

public class LearningNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LearningNewAdapter.ViewHolder target;

  @UiThread
  public LearningNewAdapter$ViewHolder_ViewBinding(LearningNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The webview lookup is type-checked against EnhanceWebViewWithX5 and throws if the view is
    // absent or of another class.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", EnhanceWebViewWithX5.class);
    // hlafView is fetched as a plain View, so only its presence is required, not its type.
    target.hlafView = Utils.findRequiredView(source, R.id.hlaf_view, "field 'hlafView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningNewAdapter.ViewHolder target = this.target;
    // this.target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.hlafView = null;
  }
}
