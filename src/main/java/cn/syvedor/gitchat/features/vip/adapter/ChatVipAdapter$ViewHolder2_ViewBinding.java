/*
 * Binds the two equity containers of ChatVipAdapter.ViewHolder2 by id when the holder is built,
 * and sets them to null in unbind, which throws if it is called a second time.
 */
package cn.syvedor.gitchat.features.vip.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ChatVipAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private ChatVipAdapter.ViewHolder2 target;

  @UiThread
  public ChatVipAdapter$ViewHolder2_ViewBinding(ChatVipAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id fails while the holder is being
    // created.
    target.llBigvipEquity = Utils.findRequiredViewAsType(source, R.id.ll_bigvip_equity, "field 'llBigvipEquity'", LinearLayout.class);
    target.llChatvipEquity = Utils.findRequiredViewAsType(source, R.id.ll_chatvip_equity, "field 'llChatvipEquity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVipAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBigvipEquity = null;
    target.llChatvipEquity = null;
  }
}
