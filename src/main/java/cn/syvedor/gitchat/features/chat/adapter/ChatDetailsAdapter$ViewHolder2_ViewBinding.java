/*
 * Binds the introduction row's single web view to the holder field webChatIntroduce and clears it
 * on unbind. The lookup throws if the id is absent or the view is not a LollipopFixedWebView.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learning.LollipopFixedWebView;

import butterknife.internal.Utils;

public class ChatDetailsAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private ChatDetailsAdapter.ViewHolder2 target;

  @UiThread
  public ChatDetailsAdapter$ViewHolder2_ViewBinding(ChatDetailsAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.webChatIntroduce = Utils.findRequiredViewAsType(source, R.id.web_chat_introduce, "field 'webChatIntroduce'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw above.
    this.target = null;

    target.webChatIntroduce = null;
  }
}
