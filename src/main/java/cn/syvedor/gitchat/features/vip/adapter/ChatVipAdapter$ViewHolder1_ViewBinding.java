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

import unnamed.ButterKnifeUtils;

public class ChatVipAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private ChatVipAdapter.ViewHolder1 target;

  /**
   * source is the row's root view, and each id is searched under it. The quoted text names the
   * field being filled, and the class argument gives the view type expected for that field.
   */
  @UiThread
  public ChatVipAdapter$ViewHolder1_ViewBinding(ChatVipAdapter.ViewHolder1 target, View source) {
    this.target = target;

    target.ivBig = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivBackGold = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_back_gold, "field 'ivBackGold'", ImageView.class);
    target.tvBigviptab = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_bigviptab, "field 'tvBigviptab'", TextView.class);
    // lineBigvip and lineChatvip are plain View fields, so they are looked up without a type.
    target.lineBigvip = ButterKnifeUtils.findRequiredView(source, R.id.line_bigvip, "field 'lineBigvip'");
    target.rlBigvip = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rl_bigvip, "field 'rlBigvip'", RelativeLayout.class);
    target.tvChatviptab = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_chatviptab, "field 'tvChatviptab'", TextView.class);
    target.lineChatvip = ButterKnifeUtils.findRequiredView(source, R.id.line_chatvip, "field 'lineChatvip'");
    target.rlChatvip = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rl_chatvip, "field 'rlChatvip'", RelativeLayout.class);
    target.ivShareGold = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_share_gold, "field 'ivShareGold'", ImageView.class);
    target.rlTitle = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvHelp = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.llHelp = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.ivVipTypeIcon = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_vip_type_icon, "field 'ivVipTypeIcon'", ImageView.class);
    target.tvNovip = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_novip, "field 'tvNovip'", TextView.class);
    target.tvVipDate = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.ivHeader = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVipSmallLogo = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_vip_small_logo, "field 'ivVipSmallLogo'", ImageView.class);
    target.tvIsvip = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    target.tvShowVipDetail = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_show_vip_detail, "field 'tvShowVipDetail'", TextView.class);
    target.ivShowVipDetail = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_show_vip_detail, "field 'ivShowVipDetail'", ImageView.class);
    target.llYong = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_yong, "field 'llYong'", LinearLayout.class);
    target.ivBanner = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.rlBanner = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.tvPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceDay = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_price_day, "field 'tvPriceDay'", TextView.class);
    target.rlShow = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    target.tvPay = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlPay = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.tvPriceLine = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_price_line, "field 'tvPriceLine'", TextView.class);
    target.tvPriceFlag = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tvPriceFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVipAdapter.ViewHolder1 target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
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
