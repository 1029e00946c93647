/*
 * Supplies a fixed two-row RecyclerView for a VIP screen. Row 0 is a header with user info, two
 * plan tabs, a price, a banner and buttons; row 1 holds two benefit panels. ButterKnife fills the
 * views of both holders when they are built. onBindViewHolder reads products and banner data from
 * the VipInfoBean given to the constructor and user fields from UserUtilsKt, then paints the
 * header with the big-VIP tab selected and attaches click listeners. Tab clicks go through the
 * static switch methods back to bindBigVipTab or bindChatVipTab, which repaint the tab colours,
 * images, pay background and yearly price on the same holder.
 */
package cn.syvedor.gitchat.features.vip.adapter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.main.bean.UserVipBean;
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import cn.syvedor.gitchat.features.vip.VipInfoBean;
import cn.syvedor.gitchat.features.vip.VipInfoBean.VipInfoSBean;
import cn.syvedor.gitchat.util.GlideCircleTransform;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;

import unnamed.ApiEnvironment;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import unnamed.VipDialog;

public class ToBeVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String tag = "ToBeVipAdapter";
    private Context context;
    private LayoutInflater inflater;
    private VipInfoBean vipBean;
    /**
     * Must be non-null together with vipBean, or onBindViewHolder leaves both rows unfilled.
     */
    private UserVipBean.VipStatusBean.VipInfoBean userVipInfo;

    /**
     * Copied from the banner data on each header bind. The banner click listener reads it, and
     * bannerJumpUrl, through the static accessors when the click happens, so the values from the
     * latest bind apply.
     */
    private Boolean showBanner = false;
    private String bannerImageUrl;
    private String bannerJumpUrl;


    /**
     * The inflater is created once from context and reused for both row layouts.
     */
    public ToBeVipAdapter(Context context, VipInfoBean vipBean, UserVipBean.VipStatusBean.VipInfoBean userVipInfo) {
        this.context = context;
        this.vipBean = vipBean;
        this.userVipInfo = userVipInfo;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Header row. Its fields are filled by ButterKnife.bind in the constructor, so they are
     * non-null from then until the generated binding is unbound.
     */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_big)
        public ImageView ivBig;
        @BindView(R.id.iv_back_gold)
        public ImageView ivBackGold;
        @BindView(R.id.tv_bigviptab)
        public TextView tvBigviptab;
        @BindView(R.id.line_bigvip)
        public View lineBigvip;
        @BindView(R.id.rl_bigvip)
        public RelativeLayout rlBigvip;
        @BindView(R.id.tv_chatviptab)
        public TextView tvChatviptab;
        @BindView(R.id.line_chatvip)
        public View lineChatvip;
        @BindView(R.id.rl_chatvip)
        public RelativeLayout rlChatvip;
        @BindView(R.id.iv_share_gold)
        public ImageView ivShareGold;
        @BindView(R.id.rl_title)
        public RelativeLayout rlTitle;
        @BindView(R.id.tv_help)
        public TextView tvHelp;
        @BindView(R.id.ll_help)
        public LinearLayout llHelp;
        @BindView(R.id.iv_vip_type_icon)
        public ImageView ivVipTypeIcon;
        @BindView(R.id.tv_novip)
        public TextView tvNovip;
        @BindView(R.id.tv_vip_date)
        public TextView tvVipDate;
        @BindView(R.id.iv_header)
        public ImageView ivHeader;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_vip_small_logo)
        public ImageView ivVipSmallLogo;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_show_vip_detail)
        public TextView tvShowVipDetail;
        @BindView(R.id.iv_show_vip_detail)
        public ImageView ivShowVipDetail;
        @BindView(R.id.ll_yong)
        public LinearLayout llYong;
        @BindView(R.id.iv_banner)
        public ImageView ivBanner;
        @BindView(R.id.rl_banner)
        public RelativeLayout rlBanner;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_price_day)
        public TextView tvPriceDay;
        @BindView(R.id.rl_show)
        public RelativeLayout rlShow;
        @BindView(R.id.tv_pay)
        public TextView tvPay;
        @BindView(R.id.rl_pay)
        public RelativeLayout rlPay;

        public ViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Benefits row with one panel per plan.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_bigvip_equity)
        public LinearLayout llBigvipEquity;
        @BindView(R.id.ll_chatvip_equity)
        public LinearLayout llChatvipEquity;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The count is fixed at two, whatever the data holds.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * The position is used as the type, so position 0 gets type 0 (header) and position 1 gets
     * type 1 (benefits).
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Type 0 inflates vip_item1 into ViewHolder1. Every other type, which in practice is only 1,
     * inflates vip_item2 into ViewHolder2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (0 == viewType) {
            View itemView = inflater.inflate(R.layout.vip_item1, parent, false);
            return new ViewHolder1(itemView);
        } else {
            View itemView2 = inflater.inflate(R.layout.vip_item2, parent, false);
            return new ViewHolder2(itemView2);
        }
    }

    /**
     * Marks the big-VIP tab as selected: it shows that tab's underline, swaps the gold and gray
     * text colours, loads its background and icon, and sets the pay button background.
     */
    private void bindBigVipTab(final ViewHolder1 holder1) {
        holder1.lineBigvip.setVisibility(View.VISIBLE);
        holder1.lineChatvip.setVisibility(View.INVISIBLE);
        holder1.tvChatviptab.setTextColor(context.getResources().getColor(R.color.gray_989CA8));
        holder1.tvBigviptab.setTextColor(context.getResources().getColor(R.color.gold_ECD1B1));
        Glide.with(context).load(R.mipmap.bg_vip_bigme).asBitmap().centerCrop().into(holder1.ivBig);
        Glide.with(context).load(R.mipmap.icon_bigme_vip).asBitmap().transform(new GlideCircleTransform(context)).into(holder1.ivVipTypeIcon);
        holder1.rlPay.setBackground(context.getResources().getDrawable(R.drawable.shape_blue));
        // Every product whose type matches overwrites both price texts, so the last match wins. If
        // no product matches, the texts keep whatever was shown before.
        for (int i = 0; i < vipBean.getData().getData().getVipProducts().size(); i++) {
            if (vipBean.getData().getData().getVipProducts().get(i).getProductType().equals("HIGH_YEAR")) {
                // The total comes from formatPrice and the per-day figure from formatDailyPrice,
                // each with fixed text around it.
                holder1.tvPrice.setText(formatPrice(vipBean.getData().getData().getVipProducts().get(i)) + "/年");
            holder1.tvPriceDay.setText("折合每日 " + formatDailyPrice(vipBean.getData().getData().getVipProducts().get(i)) + "元");
            }
        }
    }

    /**
     * Mirror of bindBigVipTab for the chat-VIP tab, using the other images, the other pay
     * background and the CHAT_YEAR product.
     */
    private void bindChatVipTab(final ViewHolder1 holder2) {
        holder2.lineBigvip.setVisibility(View.INVISIBLE);
        holder2.lineChatvip.setVisibility(View.VISIBLE);
        holder2.tvChatviptab.setTextColor(context.getResources().getColor(R.color.gold_ECD1B1));
        holder2.tvBigviptab.setTextColor(context.getResources().getColor(R.color.gray_989CA8));
        Glide.with(context).load(R.mipmap.bg_vip).asBitmap().centerCrop().into(holder2.ivBig);
        Glide.with(context).load(R.mipmap.icon_vip_86px).asBitmap().transform(new GlideCircleTransform(context)).into(holder2.ivVipTypeIcon);
        holder2.rlPay.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_qian));
        for (int i = 0; i < vipBean.getData().getData().getVipProducts().size(); i++) {
            if (vipBean.getData().getData().getVipProducts().get(i).getProductType().equals("CHAT_YEAR")) {
                holder2.tvPrice.setText(formatPrice(vipBean.getData().getData().getVipProducts().get(i)) + "/年");
                holder2.tvPriceDay.setText("折合每日 " + formatDailyPrice(vipBean.getData().getData().getVipProducts().get(i)) + "元");
            }
        }
    }

    private void refresh() {

    }

    /**
     * Returns early, leaving the row as inflated, when either bean is missing. The product list
     * must hold at least two entries, or get(1) throws.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        if (vipBean == null || userVipInfo == null) {
            return;
        }
        VipInfoSBean.VipData.VipProductsBean bigProductsBean = vipBean.getData().getData().getVipProducts().get(0);
        VipInfoSBean.VipData.VipProductsBean chatProductsBean = vipBean.getData().getData().getVipProducts().get(1);


        // The banner fields are stored on the adapter rather than in locals, because the banner
        // click listener reads them later.
        VipInfoSBean.VipData.BannerBean bannerInfo = vipBean.getData().getData().getBanner();
        showBanner = bannerInfo.isShowBanner();
        bannerImageUrl = bannerInfo.getImageUrl();
        bannerJumpUrl = bannerInfo.getLinkUrl();

        // User state is read fresh on each bind. isVip and vipType are captured by the logo click
        // listener below.
        String vipType = UserUtilsKt.getVipType();
        String vipTime = UserUtilsKt.getVipTime();
        Boolean isVip = UserUtilsKt.getVip();
        String nickName = UserUtilsKt.getNickName();
        String avatar = UserUtilsKt.getAvatar();
        if (mholder instanceof ViewHolder1) {
                final ViewHolder1 holder1 = (ViewHolder1) mholder;
                // Each bind resets the header to the big-VIP tab, so a rebind discards a chat-tab
                // selection.
                bindBigVipTab(holder1);
                holder1.tvName.setText(nickName);
                if (!TextUtils.isEmpty(avatar)) {
                    // Only loaded when an avatar string is present; otherwise the header image is
                    // left as the layout sets it.
                    Glide.with(this.context).load(avatar).asBitmap().placeholder(R.mipmap.headsculpture).transform(new GlideCircleTransform(this.context)).into(new BitmapImageViewTarget(holder1.ivHeader) {
                        @Override
                        public void setResource(Bitmap bitmap) {
                            // The loaded bitmap is wrapped in a circular RoundedBitmapDrawable
                            // before being shown.
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(ToBeVipAdapter.getContext(ToBeVipAdapter.this).getResources(), bitmap);//转换成圆形头像
                            drawable.setCircular(true);
                            holder1.ivHeader.setImageDrawable(drawable);
                        }
                    });
                }
                holder1.ivVipSmallLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Non-VIP users get no dialog. VIP users of type CHAT are only tracked and
                        // return early, while other VIP types see VipDialog.
                        if (isVip) {
                            if (vipType.equals("CHAT")) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            Dialog heyueDialog = new VipDialog(getContext(ToBeVipAdapter.this));
                            heyueDialog.setCancelable(true);
                            heyueDialog.show();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The back button assumes the adapter's context is a ToBeVipActivity and finishes
                // it; any other context makes the cast throw.
                holder1.ivBackGold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ((ToBeVipActivity) getContext(ToBeVipAdapter.this)).finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder1.llHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Help opens WebViewActivity with the URL inside a Bundle stored under
                        // URLBUNDLE.
                        String url = ApiEnvironment.getH5Url() + "page/vipHelp";
                        Intent intent = new Intent(getContext(ToBeVipAdapter.this), WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", url);
                        intent.putExtra("URLBUNDLE", bundle);
                        getContext(ToBeVipAdapter.this).startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


                holder1.ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The jump only happens when the banner is enabled and a link URL is
                        // present; otherwise the click is only tracked.
                        if (ToBeVipAdapter.isShowBanner(ToBeVipAdapter.this) && !TextUtils.isEmpty(ToBeVipAdapter.getBannerJumpUrl(ToBeVipAdapter.this))) {
                            Intent intent = new Intent(ToBeVipAdapter.getContext(ToBeVipAdapter.this), WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", ToBeVipAdapter.getBannerJumpUrl(ToBeVipAdapter.this));
                            intent.putExtra("URLBUNDLE", bundle);
                            getContext(ToBeVipAdapter.this).startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // The tab listeners repaint the same holder that was bound, not through
                // notifyItemChanged.
                holder1.rlBigvip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        switchToBigVip(ToBeVipAdapter.this,holder1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder1.rlChatvip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        switchToChatVip(ToBeVipAdapter.this,holder1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


                // The banner view is hidden with GONE when disabled, so it takes no space in the
                // header.
                if (showBanner) {
                    holder1.ivBanner.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(bannerImageUrl).asBitmap().into(holder1.ivBanner);
                } else {
                    holder1.ivBanner.setVisibility(View.GONE);
                }
        } else if (mholder instanceof ViewHolder2) {
            // The big-VIP benefits panel is always shown here. The tab bind methods only change
            // the header holder, so this row does not follow a tab switch.
            ViewHolder2 holder = (ViewHolder2) mholder;
            holder.llBigvipEquity.setVisibility(View.VISIBLE);
            holder.llChatvipEquity.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the yearly price divided by 365, rounded to cents. The discount price is used when
     * isDiscount is true, otherwise the full price, and a null Float there throws on unboxing.
     */
    private String formatDailyPrice(VipInfoSBean.VipData.VipProductsBean vipBean) {
        Float price1 = vipBean.getDiscountPrice();
        Float price2 = vipBean.getPrice();
        int price;
        String pricess;
        if (vipBean.isDiscount()) {
            // Scales to cents and adds 0.5 before truncation, which rounds non-negative values to
            // the nearest cent. For example, 298 gives 29800 / 365 = 81.64, plus 0.5 is 82.14,
            // which truncates to 82.
            price = (int) (price1 * 100 / 365 + 0.5);
            pricess = "" + price1;
        } else {
            price = (int) (price2 * 100 / 365 + 0.5);
            pricess = "" + price2;
        }
        // Converts cents back to units: 82 becomes 0.82 and is formatted as "0.82", and 365
        // becomes 100 cents, formatted as "1.00".
        Double dayprice = 0.01 * price;
        DecimalFormat df = new DecimalFormat("##0.00");
        String t = df.format(dayprice);
        return t;
    }

    /**
     * Picks the same price as formatDailyPrice, either the discount price or the full price.
     */
    private String formatPrice(VipInfoSBean.VipData.VipProductsBean vipBean) {
        Float price1 = vipBean.getDiscountPrice();
        Float price2 = vipBean.getPrice();
        int price;
        String pricess;
        if (vipBean.isDiscount()) {
            price = (int) (price1 * 100 / 365 + 0.5);
            pricess = "" + price1;
        } else {
            price = (int) (price2 * 100 / 365 + 0.5);
            pricess = "" + price2;
        }
        Double dayprice = 0.01 * price;
        DecimalFormat df = new DecimalFormat("##0.00");
        String t = df.format(dayprice);
        // The result is the chosen Float turned into a string with Float.toString, so 298.0f gives
        // "298.0".
        return pricess;
    }

    /**
     * Static accessors let the anonymous listeners read adapter state through ToBeVipAdapter.this.
     */
    public static Context getContext(ToBeVipAdapter adapter) {
        return adapter.context;
    }

    public static Boolean isShowBanner(ToBeVipAdapter adapter) {
        return adapter.showBanner;
    }

    public static String getBannerJumpUrl(ToBeVipAdapter adapter) {
        return adapter.bannerJumpUrl;
    }



    public void updateVipInfo(VipInfoBean vipbean) {
    }

    /**
     * Used by the tab click listeners to repaint the given holder for the big-VIP plan.
     */
    public static void switchToBigVip(ToBeVipAdapter adapter, ViewHolder1 holder1) {
        adapter.bindBigVipTab(holder1);
    }

    /**
     * Chat-VIP counterpart of switchToBigVip.
     */
    public static void switchToChatVip(ToBeVipAdapter adapter, ViewHolder1 holder1) {
        adapter.bindChatVipTab(holder1);
    }



}
