/*
 * Wires the header row holder's fields to the views of an inflated item layout and releases them
 * again. The constructor looks up each id under source, checks the view against the expected
 * widget class and stores it in the matching public field of the target holder. unbind nulls the
 * holder pointer first and then every field, and it can succeed only once per instance.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.view.RatingStarView;

import butterknife.internal.Utils;

public class ChatDetailsAdapter$ViewHolder0_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private ChatDetailsAdapter.ViewHolder0 target;

  @UiThread
  public ChatDetailsAdapter$ViewHolder0_ViewBinding(ChatDetailsAdapter.ViewHolder0 target,
      View source) {
    this.target = target;

    // Each lookup throws at construction, naming the field, if the id is missing under source or
    // the view has another class. A layout that drops or retypes a view therefore fails here
    // rather than on first use.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.ivBackWhite = Utils.findRequiredViewAsType(source, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    target.ivAuthorHeader = Utils.findRequiredViewAsType(source, R.id.iv_author_header, "field 'ivAuthorHeader'", ImageView.class);
    target.ivShareWhite = Utils.findRequiredViewAsType(source, R.id.iv_share_white, "field 'ivShareWhite'", ImageView.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceFree = Utils.findRequiredViewAsType(source, R.id.tv_price_free, "field 'tvPriceFree'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.llTagYanxuan = Utils.findRequiredViewAsType(source, R.id.ll_tag_yanxuan, "field 'llTagYanxuan'", LinearLayout.class);
    target.tv_price_first = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tv_price_first'", TextView.class);
    target.price_bg = Utils.findRequiredViewAsType(source, R.id.price_bg, "field 'price_bg'", LinearLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.rsv_star = Utils.findRequiredViewAsType(source, R.id.rsv_star, "field 'rsv_star'", RatingStarView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsAdapter.ViewHolder0 target = this.target;
    // The holder is read into a local before the field is nulled, so the clearing below can still
    // reach it while this binding already counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A field added above
    // needs its own line here too.
    target.bg = null;
    target.ivBackWhite = null;
    target.ivAuthorHeader = null;
    target.ivShareWhite = null;
    target.tvChatTitle = null;
    target.tvAuthorName = null;
    target.tvPrice = null;
    target.tvPriceFree = null;
    target.rlHeader = null;
    target.llTagYanxuan = null;
    target.tv_price_first = null;
    target.price_bg = null;
    target.rlAll = null;
    target.rsv_star = null;
    target.tvStar = null;
    target.llStar = null;
  }
}
