/*
 * Connects a ViewHolderChatFav to the views of its row. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name plus _ViewBinding and calls the
 * constructor, which assigns four fields from the row. unbind later nulls them again. The two
 * calls must come in that order, and unbind may run only once per binding.
 */
package cn.syvedor.gitchat.features.chatread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class ChatAndRecommendAndCommentAdapterNew$ViewHolderChatFav_ViewBinding implements Unbinder {
  private ChatAndRecommendAndCommentAdapterNew.ViewHolderChatFav target;

  /**
   * Each lookup by id throws if the row lacks that view or holds one of another class, and the
   * quoted text names the field in the message.
   */
  @UiThread
  public ChatAndRecommendAndCommentAdapterNew$ViewHolderChatFav_ViewBinding(
      ChatAndRecommendAndCommentAdapterNew.ViewHolderChatFav target, View source) {
    this.target = target;

    target.ivChatFav = Utils.findRequiredViewAsType(source, R.id.iv_chat_fav, "field 'ivChatFav'", ImageView.class);
    target.changeChatFav = Utils.findRequiredViewAsType(source, R.id.change_chat_fav, "field 'changeChatFav'", RelativeLayout.class);
    target.likenum = Utils.findRequiredViewAsType(source, R.id.likenum, "field 'likenum'", TextView.class);
    target.flowView = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowView'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAndRecommendAndCommentAdapterNew.ViewHolderChatFav target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChatFav = null;
    target.changeChatFav = null;
    target.likenum = null;
    target.flowView = null;
  }
}
