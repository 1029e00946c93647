/*
 * Binds the clickable text view of the last row to the holder field whatischat, which is cleared
 * on unbind; a second unbind call throws.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ChatDetailsAdapter$ViewHolder5_ViewBinding implements Unbinder {
  private ChatDetailsAdapter.ViewHolder5 target;

  @UiThread
  public ChatDetailsAdapter$ViewHolder5_ViewBinding(ChatDetailsAdapter.ViewHolder5 target,
      View source) {
    this.target = target;

    // The adapter's click handler matches this same id to start ChatWhatChatsActivity, so the id
    // must stay shared.
    target.whatischat = Utils.findRequiredViewAsType(source, R.id.whatischat, "field 'whatischat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsAdapter.ViewHolder5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatischat = null;
  }
}
