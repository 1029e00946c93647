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

import unnamed.ButterKnifeUtils;

public class ChatDetailsAdapter$ViewHolder0_ViewBinding implements Unbinder {
  private ChatDetailsAdapter.ViewHolder0 target;

  @UiThread
  public ChatDetailsAdapter$ViewHolder0_ViewBinding(ChatDetailsAdapter.ViewHolder0 target,
      View source) {
    this.target = target;

    target.bg = ButterKnifeUtils.findRequiredViewAs(source, R.id.bg, "field 'bg'", ImageView.class);
    target.ivBackWhite = ButterKnifeUtils.findRequiredViewAs(source, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    target.ivAuthorHeader = ButterKnifeUtils.findRequiredViewAs(source, R.id.iv_author_header, "field 'ivAuthorHeader'", ImageView.class);
    target.ivShareWhite = ButterKnifeUtils.findRequiredViewAs(source, R.id.iv_share_white, "field 'ivShareWhite'", ImageView.class);
    target.tvChatTitle = ButterKnifeUtils.findRequiredViewAs(source, R.id.tv_chat_title, "field 'tvChatTitle'", TextView.class);
    target.tvAuthorName = ButterKnifeUtils.findRequiredViewAs(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvPrice = ButterKnifeUtils.findRequiredViewAs(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceFree = ButterKnifeUtils.findRequiredViewAs(source, R.id.tv_price_free, "field 'tvPriceFree'", TextView.class);
    target.rlHeader = ButterKnifeUtils.findRequiredViewAs(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.llTagYanxuan = ButterKnifeUtils.findRequiredViewAs(source, R.id.ll_tag_yanxuan, "field 'llTagYanxuan'", LinearLayout.class);
    target.tv_price_first = ButterKnifeUtils.findRequiredViewAs(source, R.id.tv_price_first, "field 'tv_price_first'", TextView.class);
    target.price_bg = ButterKnifeUtils.findRequiredViewAs(source, R.id.price_bg, "field 'price_bg'", LinearLayout.class);
    target.rlAll = ButterKnifeUtils.findRequiredViewAs(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.rsv_star = ButterKnifeUtils.findRequiredViewAs(source, R.id.rsv_star, "field 'rsv_star'", RatingStarView.class);
    target.tvStar = ButterKnifeUtils.findRequiredViewAs(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.llStar = ButterKnifeUtils.findRequiredViewAs(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsAdapter.ViewHolder0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
