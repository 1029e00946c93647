/*
 * Finds the views of one ViewHolderFoot item by id and assigns them to the holder's public fields
 * when the holder is built. It clears those fields again in unbind. The constructor needs the
 * item's root view, and each lookup throws if its id is absent or the view has the wrong type.
 */
package cn.syvedor.gitchat.features.reply.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ReplydetailsAdapter$ViewHolderFoot_ViewBinding implements Unbinder {
  private ReplydetailsAdapter.ViewHolderFoot target;

  @UiThread
  public ReplydetailsAdapter$ViewHolderFoot_ViewBinding(ReplydetailsAdapter.ViewHolderFoot target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvLouname = Utils.findRequiredViewAsType(source, R.id.tv_louname, "field 'tvLouname'", TextView.class);
    target.tvLoutime = Utils.findRequiredViewAsType(source, R.id.tv_loutime, "field 'tvLoutime'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvLouContext = Utils.findRequiredViewAsType(source, R.id.tv_lou_context, "field 'tvLouContext'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The holder's rv field is bound to the rv_learning id, not to an id named rv.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_learning, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplydetailsAdapter.ViewHolderFoot target = this.target;
    // A second unbind call throws because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are nulled; no listeners were attached here, so there is nothing to
    // detach.
    target.ivHead = null;
    target.tvLouname = null;
    target.tvLoutime = null;
    target.ivZan = null;
    target.tvLouContext = null;
    target.llTop = null;
    target.rv = null;
  }
}
