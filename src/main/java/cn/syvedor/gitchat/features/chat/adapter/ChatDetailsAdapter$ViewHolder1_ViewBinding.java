/*
 * Fills the status row holder's fields from the views of an inflated item layout and releases them
 * on unbind. The constructor resolves each id below source, checks it against the declared widget
 * class and stores it in the holder's public field. unbind nulls the holder pointer and then every
 * field. The adapter's status binding reads these fields directly, so each one must be non-null by
 * the time that binding runs.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.view.SDAvatarListLayout;

import butterknife.internal.Utils;

public class ChatDetailsAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private ChatDetailsAdapter.ViewHolder1 target;

  @UiThread
  public ChatDetailsAdapter$ViewHolder1_ViewBinding(ChatDetailsAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    target.tvStatusCn1 = Utils.findRequiredViewAsType(source, R.id.tv_status_cn1, "field 'tvStatusCn1'", TextView.class);
    target.tvStatusCn2 = Utils.findRequiredViewAsType(source, R.id.tv_status_cn2, "field 'tvStatusCn2'", TextView.class);
    target.tvStatusCn3 = Utils.findRequiredViewAsType(source, R.id.tv_status_cn3, "field 'tvStatusCn3'", TextView.class);
    target.llDetail1 = Utils.findRequiredViewAsType(source, R.id.ll_detail1, "field 'llDetail1'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.ivTriangle1 = Utils.findRequiredViewAsType(source, R.id.iv_triangle1, "field 'ivTriangle1'", ImageView.class);
    target.ivTriangle2 = Utils.findRequiredViewAsType(source, R.id.iv_triangle2, "field 'ivTriangle2'", ImageView.class);
    target.tvHavenum1 = Utils.findRequiredViewAsType(source, R.id.tv_havenum1, "field 'tvHavenum1'", TextView.class);
    target.tvMinNum = Utils.findRequiredViewAsType(source, R.id.tv_min_num, "field 'tvMinNum'", TextView.class);
    target.tvWxMinNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_min_num, "field 'tvWxMinNum'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.llNum1 = Utils.findRequiredViewAsType(source, R.id.ll_num1, "field 'llNum1'", RelativeLayout.class);
    target.llNum2 = Utils.findRequiredViewAsType(source, R.id.ll_num2, "field 'llNum2'", RelativeLayout.class);
    target.llNum3 = Utils.findRequiredViewAsType(source, R.id.ll_num3, "field 'llNum3'", RelativeLayout.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    // Field and id names differ here. The field llShowHeader takes ll_show_header1, while
    // ll_show_header2 feeds llShowHeader2. The adapter's click handler switches on ids, so
    // renaming a field leaves click routing untouched, but changing an id does not.
    target.llShowHeader = Utils.findRequiredViewAsType(source, R.id.ll_show_header1, "field 'llShowHeader'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.tvWxStatus = Utils.findRequiredViewAsType(source, R.id.tv_wx_status, "field 'tvWxStatus'", TextView.class);
    target.ivAddQun = Utils.findRequiredViewAsType(source, R.id.iv_add_qun, "field 'ivAddQun'", ImageView.class);
    target.tvAddQun = Utils.findRequiredViewAsType(source, R.id.tv_add_qun, "field 'tvAddQun'", TextView.class);
    target.rlQun = Utils.findRequiredViewAsType(source, R.id.rl_qun, "field 'rlQun'", RelativeLayout.class);
    target.tvWxMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_wx_miaoshu, "field 'tvWxMiaoshu'", TextView.class);
    target.tvHavenum2 = Utils.findRequiredViewAsType(source, R.id.tv_havenum2, "field 'tvHavenum2'", TextView.class);
    target.tvGuding = Utils.findRequiredViewAsType(source, R.id.tv_guding, "field 'tvGuding'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // findRequiredView only checks that the id exists. No class check is made because the field is
    // declared as a plain View, so any widget may carry this id.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // ivDetail2 maps to iv_sd_next2 and ivDetail1 to iv_sd_next1. The numbers match but the name
    // stems do not, which matters when searching for either.
    target.ivDetail2 = Utils.findRequiredViewAsType(source, R.id.iv_sd_next2, "field 'ivDetail2'", ImageView.class);
    target.ivDetail1 = Utils.findRequiredViewAsType(source, R.id.iv_sd_next1, "field 'ivDetail1'", ImageView.class);
    // Both avatar strips must be SDAvatarListLayout instances. The lookup fails at construction if
    // the layout uses another class for these ids.
    target.sdHeaders1 = Utils.findRequiredViewAsType(source, R.id.sd_headers1, "field 'sdHeaders1'", SDAvatarListLayout.class);
    target.sdHeaders2 = Utils.findRequiredViewAsType(source, R.id.sd_headers2, "field 'sdHeaders2'", SDAvatarListLayout.class);
    target.llShowHeader2 = Utils.findRequiredViewAsType(source, R.id.ll_show_header2, "field 'llShowHeader2'", RelativeLayout.class);
    target.tvHeaders1 = Utils.findRequiredViewAsType(source, R.id.tv_headers1, "field 'tvHeaders1'", TextView.class);
    target.tvHeaders2 = Utils.findRequiredViewAsType(source, R.id.tv_headers2, "field 'tvHeaders2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailsAdapter.ViewHolder1 target = this.target;
    // A second unbind on the same instance throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirty-five fields set in the constructor is nulled here in the same order. The
    // two lists must stay in step for the views to be released.
    target.tvStatusCn1 = null;
    target.tvStatusCn2 = null;
    target.tvStatusCn3 = null;
    target.llDetail1 = null;
    target.ll1 = null;
    target.progressBar1 = null;
    target.ivTriangle1 = null;
    target.ivTriangle2 = null;
    target.tvHavenum1 = null;
    target.tvMinNum = null;
    target.tvWxMinNum = null;
    target.llNum = null;
    target.llNum1 = null;
    target.llNum2 = null;
    target.llNum3 = null;
    target.tvEndDate = null;
    target.llShowHeader = null;
    target.rl1 = null;
    target.tvWxStatus = null;
    target.ivAddQun = null;
    target.tvAddQun = null;
    target.rlQun = null;
    target.tvWxMiaoshu = null;
    target.tvHavenum2 = null;
    target.tvGuding = null;
    target.rl2 = null;
    target.rl = null;
    target.line2 = null;
    target.ivDetail2 = null;
    target.ivDetail1 = null;
    target.sdHeaders1 = null;
    target.sdHeaders2 = null;
    target.llShowHeader2 = null;
    target.tvHeaders1 = null;
    target.tvHeaders2 = null;
  }
}
