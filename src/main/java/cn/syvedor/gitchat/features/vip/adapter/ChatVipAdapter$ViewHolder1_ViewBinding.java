/*
 * Binds ChatVipAdapter.ViewHolder1 to its row layout for ButterKnife. The constructor looks up
 * each view by id inside source and stores it in the matching public holder field, and unbind
 * later sets those same fields to null. The holder's own constructor triggers this through
 * ButterKnife.bind, so every field is set before onBindViewHolder reads it. The target reference
 * is the only state: it shows whether the bindings are live, and unbind can succeed only once per
 * instance.
 */
package cn.syvedor.gitchat.features.vip.adapter;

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

public class ChatVipAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this class fills. It is set in the constructor and set to null by unbind,
   * which uses that null to detect a second call.
   */
  private ChatVipAdapter.ViewHolder1 target;

  /**
   * Must run on the main thread. Every lookup is required: if source lacks an id or the view is
   * not of the requested class, ButterKnife throws and names the field from the description
   * string. A layout change that drops or retypes a view therefore fails here, not later as a null
   * field.
   */
  @UiThread
  public ChatVipAdapter$ViewHolder1_ViewBinding(ChatVipAdapter.ViewHolder1 target, View source) {
    this.target = target;

    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivBackGold = Utils.findRequiredViewAsType(source, R.id.iv_back_gold, "field 'ivBackGold'", ImageView.class);
    target.tvBigviptab = Utils.findRequiredViewAsType(source, R.id.tv_bigviptab, "field 'tvBigviptab'", TextView.class);
    // The two divider lines are declared as plain View, so they use the untyped lookup with no
    // cast.
    target.lineBigvip = Utils.findRequiredView(source, R.id.line_bigvip, "field 'lineBigvip'");
    target.rlBigvip = Utils.findRequiredViewAsType(source, R.id.rl_bigvip, "field 'rlBigvip'", RelativeLayout.class);
    target.tvChatviptab = Utils.findRequiredViewAsType(source, R.id.tv_chatviptab, "field 'tvChatviptab'", TextView.class);
    target.lineChatvip = Utils.findRequiredView(source, R.id.line_chatvip, "field 'lineChatvip'");
    target.rlChatvip = Utils.findRequiredViewAsType(source, R.id.rl_chatvip, "field 'rlChatvip'", RelativeLayout.class);
    target.ivShareGold = Utils.findRequiredViewAsType(source, R.id.iv_share_gold, "field 'ivShareGold'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.ivVipTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_type_icon, "field 'ivVipTypeIcon'", ImageView.class);
    target.tvNovip = Utils.findRequiredViewAsType(source, R.id.tv_novip, "field 'tvNovip'", TextView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVipSmallLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_small_logo, "field 'ivVipSmallLogo'", ImageView.class);
    target.tvIsvip = Utils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    target.tvShowVipDetail = Utils.findRequiredViewAsType(source, R.id.tv_show_vip_detail, "field 'tvShowVipDetail'", TextView.class);
    target.ivShowVipDetail = Utils.findRequiredViewAsType(source, R.id.iv_show_vip_detail, "field 'ivShowVipDetail'", ImageView.class);
    target.llYong = Utils.findRequiredViewAsType(source, R.id.ll_yong, "field 'llYong'", LinearLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceDay = Utils.findRequiredViewAsType(source, R.id.tv_price_day, "field 'tvPriceDay'", TextView.class);
    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.tvPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_price_line, "field 'tvPriceLine'", TextView.class);
    target.tvPriceFlag = Utils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tvPriceFlag'", TextView.class);
  }

  /**
   * Per CallSuper, any subclass that overrides this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatVipAdapter.ViewHolder1 target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the holder before the fields are cleared; the local copy is still used
    // below.
    this.target = null;

    // Setting each field to null releases the holder's references to the inflated views, so holder
    // code that runs afterwards sees null fields.
    target.ivBig = null;
    target.ivBackGold = null;
    target.tvBigviptab = null;
    target.lineBigvip = null;
    target.rlBigvip = null;
    target.tvChatviptab = null;
    target.lineChatvip = null;
    target.rlChatvip = null;
    target.ivShareGold = null;
    target.rlTitle = null;
    target.tvHelp = null;
    target.llHelp = null;
    target.ivVipTypeIcon = null;
    target.tvNovip = null;
    target.tvVipDate = null;
    target.ivHeader = null;
    target.tvName = null;
    target.ivVipSmallLogo = null;
    target.tvIsvip = null;
    target.tvShowVipDetail = null;
    target.ivShowVipDetail = null;
    target.llYong = null;
    target.ivBanner = null;
    target.rlBanner = null;
    target.tvPrice = null;
    target.tvPriceDay = null;
    target.rlShow = null;
    target.tvPay = null;
    target.rlPay = null;
    target.tvPriceLine = null;
    target.tvPriceFlag = null;
  }
}
