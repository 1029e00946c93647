/*
 * Fills and clears the single recommendRv field of a ViewHolderRecommendRv, the row that hosts the
 * nested recommendation list. ButterKnife.bind in the holder's constructor locates this class by
 * name and runs the constructor. unbind nulls the field once and throws on a second call.
 */
package cn.syvedor.gitchat.features.chatread;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ChatAndRecommendAndCommentAdapterNew$ViewHolderRecommendRv_ViewBinding implements Unbinder {
  private ChatAndRecommendAndCommentAdapterNew.ViewHolderRecommendRv target;

  @UiThread
  public ChatAndRecommendAndCommentAdapterNew$ViewHolderRecommendRv_ViewBinding(
      ChatAndRecommendAndCommentAdapterNew.ViewHolderRecommendRv target, View source) {
    this.target = target;

    // Throws if the row has no RecyclerView with id recommend_rv.
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAndRecommendAndCommentAdapterNew.ViewHolderRecommendRv target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRv = null;
  }
}
