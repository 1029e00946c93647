/*
 * Binds the author row's avatar image, name text and follow text to the holder's fields and clears
 * them on unbind. A repeated unbind throws because target is nulled first.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ChatDetailsAdapter$ViewHolder3_ViewBinding implements Unbinder {
  private ChatDetailsAdapter.ViewHolder3 target;

  @UiThread
  public ChatDetailsAdapter$ViewHolder3_ViewBinding(ChatDetailsAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    // The adapter's click handler routes taps by these same three ids, so an id changed here must
    // also change in that handler's switch.
    target.ivAuthorHeader3 = Utils.findRequiredViewAsType(source, R.id.iv_author_header3, "field 'ivAuthorHeader3'", ImageView.class);
    target.tvAuthorHeader3 = Utils.findRequiredViewAsType(source, R.id.tv_author_header3, "field 'tvAuthorHeader3'", TextView.class);
    target.tvAuthorStar = Utils.findRequiredViewAsType(source, R.id.tv_author_star, "field 'tvAuthorStar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsAdapter.ViewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthorHeader3 = null;
    target.tvAuthorHeader3 = null;
    target.tvAuthorStar = null;
  }
}
