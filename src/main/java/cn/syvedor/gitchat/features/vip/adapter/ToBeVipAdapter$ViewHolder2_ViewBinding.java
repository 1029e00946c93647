/*
 * Binds the two LinearLayout fields of ToBeVipAdapter.ViewHolder2 to their views by id, and nulls
 * them in unbind. A missing id makes the constructor throw, and a second unbind throws.
 */
package cn.syvedor.gitchat.features.vip.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ToBeVipAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private ToBeVipAdapter.ViewHolder2 binding;

  @UiThread
  public ToBeVipAdapter$ViewHolder2_ViewBinding(ToBeVipAdapter.ViewHolder2 target, View source) {
    this.binding = target;

    target.llBigvipEquity = Utils.findRequiredViewAsType(source, R.id.ll_bigvip_equity, "field 'llBigvipEquity'", LinearLayout.class);
    target.llChatvipEquity = Utils.findRequiredViewAsType(source, R.id.ll_chatvip_equity, "field 'llChatvipEquity'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ToBeVipAdapter.ViewHolder2 target = this.binding;
    // binding is null only once unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.binding = null;

    target.llBigvipEquity = null;
    target.llChatvipEquity = null;
  }
}
