/*
 * Fills the twenty-seven view fields of a ViewHolderItem, the adapter's comment row, from the
 * inflated row, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * picks this class by the holder's binary name plus _ViewBinding and runs the constructor. The
 * adapter's onBindViewHolder then reads the fields, so every one must be set before any bind. The
 * holder reference stays in target until unbind, which accepts one call only.
 */
package cn.syvedor.gitchat.features.chatread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ChatAndRecommendAndCommentAdapterNew$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private ChatAndRecommendAndCommentAdapterNew.ViewHolderItem target;

  /**
   * Each id is required: if the row has no view with that id, or has one of another class, the
   * lookup throws, and the quoted text names the field in the message. Several ids differ from the
   * fields they fill. For example, tv_content1 goes to tvC1, and rl_all, looked up as a
   * LinearLayout, goes to rlAll.
   */
  @UiThread
  public ChatAndRecommendAndCommentAdapterNew$ViewHolderItem_ViewBinding(ChatAndRecommendAndCommentAdapterNew.ViewHolderItem target,
      View source) {
    this.target = target;

    target.ivTopHead = Utils.findRequiredViewAsType(source, R.id.iv_top_head, "field 'ivTopHead'", ImageView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.ivTopVip = Utils.findRequiredViewAsType(source, R.id.iv_top_vip, "field 'ivTopVip'", ImageView.class);
    target.tvTopContext = Utils.findRequiredViewAsType(source, R.id.tv_top_context, "field 'tvTopContext'", TextView.class);
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tvTopTime'", TextView.class);
    target.tvTopFive = Utils.findRequiredViewAsType(source, R.id.tv_top_five, "field 'tvTopFive'", TextView.class);
    target.tvC1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvC1'", TextView.class);
    target.tvC2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvC2'", TextView.class);
    target.ivTopFive = Utils.findRequiredViewAsType(source, R.id.iv_top_five, "field 'ivTopFive'", ImageView.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.ivVip1 = Utils.findRequiredViewAsType(source, R.id.iv_vip1, "field 'ivVip1'", ImageView.class);
    target.tvName12 = Utils.findRequiredViewAsType(source, R.id.tv_name12, "field 'tvName12'", TextView.class);
    target.ivVip12 = Utils.findRequiredViewAsType(source, R.id.iv_vip12, "field 'ivVip12'", ImageView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.ivVip2 = Utils.findRequiredViewAsType(source, R.id.iv_vip2, "field 'ivVip2'", ImageView.class);
    target.tvName22 = Utils.findRequiredViewAsType(source, R.id.tv_name22, "field 'tvName22'", TextView.class);
    target.ivVip22 = Utils.findRequiredViewAsType(source, R.id.iv_vip22, "field 'ivVip22'", ImageView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
    target.llGivefive = Utils.findRequiredViewAsType(source, R.id.ll_givefive, "field 'llGivefive'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvReply1 = Utils.findRequiredViewAsType(source, R.id.tv_reply1, "field 'tvReply1'", TextView.class);
    target.tvReply2 = Utils.findRequiredViewAsType(source, R.id.tv_reply2, "field 'tvReply2'", TextView.class);
  }

  /**
   * The holder is detached before its fields are nulled. A null target means unbind already ran,
   * and that case is reported as an IllegalStateException rather than ignored.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatAndRecommendAndCommentAdapterNew.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released while the holder object itself may live
    // on; any bind after this point would meet null fields.
    target.ivTopHead = null;
    target.tvTopName = null;
    target.ivTopVip = null;
    target.tvTopContext = null;
    target.tvTopTime = null;
    target.tvTopFive = null;
    target.tvC1 = null;
    target.tvC2 = null;
    target.ivTopFive = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.tvName1 = null;
    target.ivVip1 = null;
    target.tvName12 = null;
    target.ivVip12 = null;
    target.ll2 = null;
    target.tvName2 = null;
    target.ivVip2 = null;
    target.tvName22 = null;
    target.ivVip22 = null;
    target.ll3 = null;
    target.llMore = null;
    target.rlAll = null;
    target.llGivefive = null;
    target.tvAll = null;
    target.tvReply1 = null;
    target.tvReply2 = null;
  }
}
