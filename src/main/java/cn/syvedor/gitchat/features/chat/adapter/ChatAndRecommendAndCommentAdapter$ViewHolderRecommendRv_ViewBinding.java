/*
 * Binds a ViewHolderRecommendRv to its single nested RecyclerView, found by id in the inflated
 * row, and clears that reference again in unbind(). unbind() may only be called once per instance.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syvedor.gitchat.R;

public class ChatAndRecommendAndCommentAdapter$ViewHolderRecommendRv_ViewBinding implements Unbinder {
    private ChatAndRecommendAndCommentAdapter.ViewHolderRecommendRv target;

    @UiThread
    public ChatAndRecommendAndCommentAdapter$ViewHolderRecommendRv_ViewBinding(ChatAndRecommendAndCommentAdapter.ViewHolderRecommendRv target, View source) {
        this.target = target;

        // Throws with the field description if the row has no such id or the view there is not a
        // RecyclerView.
        target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatAndRecommendAndCommentAdapter.ViewHolderRecommendRv target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommendRv = null;
    }
}
