/*
 * Connects a ViewHolderChatFav to the views of one inflated like row. The constructor looks up the
 * like icon, its clickable container, the like-count text and the tag flow layout by id and stores
 * them in the holder's public fields. unbind() later sets those fields back to null. unbind()
 * works only once per instance; a second call throws because target has already been cleared.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syvedor.gitchat.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class ChatAndRecommendAndCommentAdapter$ViewHolderChatFav_ViewBinding implements Unbinder {
    private ChatAndRecommendAndCommentAdapter.ViewHolderChatFav target;

    @UiThread
    public ChatAndRecommendAndCommentAdapter$ViewHolderChatFav_ViewBinding(ChatAndRecommendAndCommentAdapter.ViewHolderChatFav target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row lacks that id or the view
        // found there has a different type.
        target.ivChatFav = Utils.findRequiredViewAsType(source, R.id.iv_chat_fav, "field 'ivChatFav'", ImageView.class);
        target.changeChatFav = Utils.findRequiredViewAsType(source, R.id.change_chat_fav, "field 'changeChatFav'", RelativeLayout.class);
        target.likenum = Utils.findRequiredViewAsType(source, R.id.likenum, "field 'likenum'", TextView.class);
        target.flowView = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowView'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatAndRecommendAndCommentAdapter.ViewHolderChatFav target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChatFav = null;
        target.changeChatFav = null;
        target.likenum = null;
        target.flowView = null;
    }
}
