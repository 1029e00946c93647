/*
 * Connects the header row holder of ColumnAdapter to its layout by looking up twelve views by id
 * in the inflated row and storing them in the holder's public fields, and unbind clears them.
 * ButterKnife.bind in the holder's constructor creates this object, which holds the holder in
 * target until unbind, after which a further unbind throws.
 */
package cn.syvedor.gitchat.features.courseDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ColumnAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private ColumnAdapter.ViewHolderHeader target;

  @UiThread
  public ColumnAdapter$ViewHolderHeader_ViewBinding(ColumnAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the quoted field name
    // in the message.
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // These two ids are looked up as LinearLayout, so the header layout must declare them as
    // LinearLayout or a subclass, or binding fails.
    target.tvSpecialFlag = Utils.findRequiredViewAsType(source, R.id.tv_special_flag, "field 'tvSpecialFlag'", LinearLayout.class);
    target.tvPresellFlag = Utils.findRequiredViewAsType(source, R.id.tv_presell_flag, "field 'tvPresellFlag'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyOver = Utils.findRequiredViewAsType(source, R.id.tv_money_over, "field 'tvMoneyOver'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvATitle = Utils.findRequiredViewAsType(source, R.id.tv_a_title, "field 'tvATitle'", TextView.class);
    target.tvAName = Utils.findRequiredViewAsType(source, R.id.tv_a_name, "field 'tvAName'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.rlAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'rlAuthor'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnAdapter.ViewHolderHeader target = this.target;
    // Clearing target before the fields means a repeated unbind is rejected here instead of
    // nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBig = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvSpecialFlag = null;
    target.tvPresellFlag = null;
    target.tvMoney = null;
    target.tvMoneyOver = null;
    target.tvNum = null;
    target.tvATitle = null;
    target.tvAName = null;
    target.llMoney = null;
    target.rlAuthor = null;
  }
}
