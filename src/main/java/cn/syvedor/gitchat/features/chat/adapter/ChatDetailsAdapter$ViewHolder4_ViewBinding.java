/*
 * Binds the background text view of one row to the holder field tvBg and drops it on unbind, which
 * throws if it is called twice.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ChatDetailsAdapter$ViewHolder4_ViewBinding implements Unbinder {
  private ChatDetailsAdapter.ViewHolder4 target;

  @UiThread
  public ChatDetailsAdapter$ViewHolder4_ViewBinding(ChatDetailsAdapter.ViewHolder4 target,
      View source) {
    this.target = target;

    // Construction fails if the layout lacks tv_bg or it is not a TextView.
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsAdapter.ViewHolder4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBg = null;
  }
}
