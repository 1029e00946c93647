/*
 * Drives a two-row RecyclerView for the membership purchase screen: row 0 shows the user's
 * membership status, the yearly product's prices, a banner and a pay button, and row 1 shows the
 * equity list. The adapter keeps the user's membership info and the product list passed to its
 * constructor. Binding row 0 first scans the products for the yearly one, caching it and its
 * banner settings in fields. It then reads the user's expired and unexpired entries to choose the
 * status and pay texts. Pay and detail clicks go to the registered WantToBeVipCallback, while help
 * and banner clicks open WebViewActivity directly.
 */
package cn.syvedor.gitchat.features.vip.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import cn.syvedor.gitchat.features.vip.VipInfoBean;
import cn.syvedor.gitchat.features.vip.bean.MyVipBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.ApiEnvironment;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;

public class BigVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = "BigVipAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Banner state is set by loadViewHolder1Data from the yearly product and read later in the
     * same bind and by the banner click. If no yearly product is found, it keeps its previous
     * value.
     */
    private Boolean mShowBanner = false;
    private String mBannerImage;
    private String mBannerUrl;
    /**
     * If the constructor received null, this is replaced on the first bind with a non-member
     * default that has empty date lists.
     */
    private MyVipBean.MyVipStatusBean.MyVipInfoBean mUserVipBean;
    private VipInfoBean.VipInfoSBean.VipProductBean mVipProductBean;
    /**
     * Yearly product found by the most recent product scan. It stays null until a product of type
     * HIGH_YEAR is seen, and it is what the pay click hands to onPay.
     */
    private VipInfoBean.VipInfoSBean.VipProductBean.VipProductsBean mHighYearProduct;

    private WantToBeVipCallback mWantToBeVipCallBack;

    /**
     * Implemented by the host to handle purchase and detail requests. The adapter checks for null
     * before each call, so registering one is optional.
     */
    public interface WantToBeVipCallback {
        void onPay(VipInfoBean.VipInfoSBean.VipProductBean.VipProduct vipProductsBean);
        void onShowVipDetail();
    }

    public void setWantToBeVipCallBack(WantToBeVipCallback mWantToBeVipCallBack) {
        this.mWantToBeVipCallBack = mWantToBeVipCallBack;
    }

    public BigVipAdapter(Context mContext, MyVipBean.MyVipStatusBean.MyVipInfoBean mUserVipBean, VipInfoBean.VipInfoSBean.VipProductBean mVipProductBean) {
        this.mContext = mContext;
        this.mUserVipBean = mUserVipBean;
        this.mVipProductBean = mVipProductBean;
        // The same context is later used for resources, Glide requests and starting activities.
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder myHolder = null;
        // getItemViewType returns the position, so position 0 gives viewType 0 and vip_item1.
        // Position 1, the only other row, falls into default and gets vip_item2.
        switch (viewType) {
            case 0:
                View view = mInflater.inflate(R.layout.vip_item1, parent, false);
                myHolder = new ViewHolder1(view);
                break;
            default:
                View view2 = mInflater.inflate(R.layout.vip_item2, parent, false);
                myHolder = new ViewHolder2(view2);
                break;
        }

        return myHolder;
    }

    /**
     * 获取续费日价
     */
    private String getDailyPrice(VipInfoBean.VipInfoSBean.VipProductBean.VipProductsBean vipProductsBean) {
        // Uses the renewal price when the product is being prolonged and otherwise the original
        // price; the discount price is not considered here. It spreads the amount over 365 days
        // and rounds half-up to whole cents. For example, 198.0 gives 19800/365 = 54.25, plus 0.5
        // is 54.75, truncated to 54, so the result is "0.54".
        int num;
        String sNum = "";
        Float prolongPrice = vipProductsBean.getProlongPrice();
        Float orinPrice = vipProductsBean.getOrinPrice();
        if (vipProductsBean.isProlong()){
            num = (int) (100f * prolongPrice / 365f + 0.5);
            sNum = prolongPrice + "";
        }else{
            num = (int) (100f * orinPrice / 365f + 0.5);
            sNum = orinPrice + "";
        }
        // num is in cents. Multiplying by 0.01 can leave a tiny binary error, which the
        // two-decimal format rounds away.
        Double num2 = num * 0.01;
        // The pattern always prints at least one integer digit and exactly two decimals, so 5
        // cents becomes "0.05".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String userVipDiscountDaily = decimalFormat.format(num2);
        return userVipDiscountDaily;
    }

    /**
     * 获取划线价格
     */
    private String getLinePrice(VipInfoBean.VipInfoSBean.VipProductBean.VipProductsBean vipProductsBean) {
        // Returns the original price as the struck-through text when a renewal or discount
        // applies, since the shown price then comes from another field. Otherwise it returns an
        // empty string, which leaves the struck-through view blank. mUserVipBean must be non-null
        // here; onBindViewHolder ensures this before the helpers run.
        String currPrice;
        Float orinPrice = vipProductsBean.getOrinPrice();
        if (vipProductsBean.isProlong()) {
            currPrice = "¥ " + orinPrice;
        } else if (mUserVipBean.isCanDiscount()) {
            currPrice = "¥ " + orinPrice;
        } else {
            currPrice = "";
        }
        return currPrice;
    }

    public void setVipInfo(VipInfoBean mJSONObject){

    }

    private void refreshView(){


    }

    /**
     * 获取年费显示价格
     */
    private String getYearPrice(VipInfoBean.VipInfoSBean.VipProductBean.VipProductsBean vipProductsBean) {
        // Chooses the yearly price text in this order: the renewal price when prolonging, then the
        // discount price when the user may get a discount, then the original price. Concatenating
        // a Float keeps its decimal, so 198 becomes "198.0".
        int num;
        String discountNumRinmetitle = "";
        Float prolongPrice = vipProductsBean.getProlongPrice();
        Float orinPrice = vipProductsBean.getOrinPrice();
        Float discountPrice = vipProductsBean.getDiscountPrice();
        if (vipProductsBean.isProlong()) {
            num = (int) (100f * prolongPrice / 365f + 0.5);
            discountNumRinmetitle = prolongPrice + "";
        } else if (mUserVipBean.isCanDiscount()) {
            num = (int) (100f * discountPrice / 365f + 0.5);
            discountNumRinmetitle = discountPrice + "";
        } else {
            num = (int) (100f * orinPrice / 365f + 0.5);
            discountNumRinmetitle = orinPrice + "";
        }
        Double num2 = num * 0.01;
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String userVipDiscountDaily = decimalFormat.format(num2);
        return discountNumRinmetitle;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Without product data neither row is bound, so both rows keep their layout defaults.
        if (mVipProductBean == null){
            return;
        }
        // The substitute has empty expired and unexpired lists, so the code below takes the
        // never-opened path. Because it is stored in the field, later binds and the price helpers
        // reuse it.
        if (mUserVipBean == null) {
            mUserVipBean = new MyVipBean.MyVipStatusBean.MyVipInfoBean(false, 0, null, "", 0, new ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean>(), new ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean>());
        }
        // Login state, nickname and avatar are read from UserUtilsKt on every bind, independently
        // of mUserVipBean.
        Boolean isVip = UserUtilsKt.getVip();
        final String nickName = UserUtilsKt.getNickName();
        String avatar = UserUtilsKt.getAvatar();
        if (holder instanceof ViewHolder1) {
            ViewHolder1 mHolder1 = (ViewHolder1) holder;
            // This must run before the banner check further down, because it sets mShowBanner,
            // mBannerImage and mBannerUrl from the yearly product.
            loadViewHolder1Data(mHolder1);
            //用户过期和未过期会员日期数组
            if (mUserVipBean != null) {
                ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> expired = mUserVipBean.getExpired();
                ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> unexpired = mUserVipBean.getUnexpired();
                String renewalDiscountLine = mUserVipBean.getRenewalDiscountLine();
                Boolean isCanDiscount = mUserVipBean.isCanDiscount();

                //判断未过期时间数组是否有大会员
                Boolean unexpiredBig = false;
                Boolean expiredBig = false;
                MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean userUnexpiredBig = null;

                // Stops at the first unexpired entry of type "high" and keeps it for its end date;
                // an empty list leaves the flag false. Every entry's type must be non-null, since
                // equals is called on it.
                for (int u = 0; u < unexpired.size(); u++) {
                    if (unexpired.get(u).getVipType().equals("high")) {
                        unexpiredBig = true;
                        userUnexpiredBig = unexpired.get(u);
                        break;
                    }else{
                        unexpiredBig = false;
                    }
                }

                // Only whether an expired "high" entry exists matters here; the dates of these
                // entries are not read.
                for (int u = 0; u < expired.size(); u++) {
                    if (expired.get(u).getVipType().equals("high")) {
                        expiredBig = true;
                        break;
                    }else{
                        expiredBig = false;
                    }
                }

                // The blocks below run in order and later ones overwrite tvVipDate. The expired
                // branch runs only when no unexpired "high" entry exists.
                if (unexpiredBig && null != userUnexpiredBig){
                    // An active membership shows its end date in tvVipDate and hides tvNovip.
                    String unexpiredDate = userUnexpiredBig.getEndDate();
                    mHolder1.tvNovip.setVisibility(View.GONE);
                    mHolder1.tvVipDate.setVisibility(View.VISIBLE);
                    mHolder1.tvVipDate.setText("大会员 " + unexpiredDate + " 到期");
                }

                if (expiredBig && !unexpiredBig){//过期
                    if (isCanDiscount) {
                        mHolder1.tvNovip.setVisibility(View.GONE);
                        mHolder1.tvVipDate.setVisibility(View.VISIBLE);
                        String inDuedVip = "大会员已过期 " + renewalDiscountLine + " 前续费可享折扣优惠";
                        SpannableString styledText = new SpannableString(inDuedVip);
                        // The gray span covers characters 0 to 5, which is the six-character
                        // status prefix before the first space. The date and offer text after it
                        // keep the view's own color.
                        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_828794)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mHolder1.tvVipDate.setText(styledText);
                    } else {
                        mHolder1.tvNovip.setVisibility(View.VISIBLE);
                        mHolder1.tvVipDate.setVisibility(View.GONE);
                        mHolder1.tvNovip.setText("大会员已过期");
                    }
                }
                // The pay button uses the "become" wording only when neither list has a "high"
                // entry. An expired or active membership gets the renewal wording.
                if (!expiredBig && !unexpiredBig) {
                    mHolder1.tvNovip.setVisibility(View.VISIBLE);
                    mHolder1.tvVipDate.setVisibility(View.GONE);
                    mHolder1.tvNovip.setText("大会员未开通");
                    mHolder1.tvPay.setText("成为大会员");
                }else{
                    mHolder1.tvPay.setText("续费大会员");
                }

                // Member styling follows the vip flag from UserUtilsKt, not the lists above. The
                // detail icon and text are visible only in the member case.
                if (isVip) {
                    mHolder1.tvIsvip.setText("您正享受会员权益");
                    mHolder1.tvIsvip.setTextColor(mContext.getResources().getColor(R.color.gold_B39E86));
                    mHolder1.ivVipSmallLogo.setImageResource(R.mipmap.icon_vip_40px);
                    mHolder1.ivHeader.setBackground(mContext.getResources().getDrawable(R.drawable.header_img_ring_gold));
                    mHolder1.ivShowVipDetail.setVisibility(View.VISIBLE);
                    mHolder1.tvShowVipDetail.setVisibility(View.VISIBLE);
                } else {
                    mHolder1.tvIsvip.setText("开通会员享受专属特权");
                    mHolder1.tvIsvip.setTextColor(mContext.getResources().getColor(R.color.gray_989CA8));
                    mHolder1.ivVipSmallLogo.setImageResource(R.mipmap.vip_gray_40px);
                    mHolder1.ivHeader.setBackground(null);
                    mHolder1.ivShowVipDetail.setVisibility(View.GONE);
                    mHolder1.tvShowVipDetail.setVisibility(View.GONE);
                }

                String nickname2title = nickName;
                // Signed-out users see a fixed placeholder name instead of the stored nickname.
                if (!UserUtilsKt.isLogi())
                    nickname2title = "未登录";

                mHolder1.tvName.setText(nickname2title);
                // Glide loads the avatar as a bitmap and shows a placeholder until it arrives. The
                // overridden setResource wraps each result in a circular RoundedBitmapDrawable
                // before setting it, so the header is clipped to a circle.
                Glide.with(mContext).load(avatar).asBitmap().placeholder(R.mipmap.headsculpture)
                        .fitCenter().into(new BitmapImageViewTarget(mHolder1.ivHeader) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        roundedBitmapDrawable.setCircular(true);
                        mHolder1.ivHeader.setImageDrawable(roundedBitmapDrawable);
                    }
                });

                // Runs after the status blocks above and can override them. For a user without an
                // active membership who may get a discount, it shows tvVipDate and hides tvNovip,
                // even in the never-opened case, with the renewal line and an offer suffix. The
                // price flag's visibility depends on the discount state alone.
                if (isCanDiscount) {
                    mHolder1.tvPriceFlag.setVisibility(View.VISIBLE);
                    if (!unexpiredBig) {
                        mHolder1.tvNovip.setVisibility(View.GONE);
                        mHolder1.tvVipDate.setVisibility(View.VISIBLE);
                        if (expiredBig) {
                            String inDuedVip = "大会员已过期 " + renewalDiscountLine + " 开通可享特惠";
                            SpannableString styledText = new SpannableString(inDuedVip);
                            styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_828794)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mHolder1.tvVipDate.setText(styledText);
                        } else {
                            String unVip = "大会员未开通 " + renewalDiscountLine + " 开通可享特惠";
                            SpannableString styledText = new SpannableString(unVip);
                            styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_828794)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mHolder1.tvVipDate.setText(styledText);
                        }
                    }
                }else{
                    mHolder1.tvPriceFlag.setVisibility(View.GONE);
                }

                // Both detail views forward to the same callback. Listeners are set again on every
                // bind, replacing the earlier ones.
                mHolder1.ivShowVipDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (mWantToBeVipCallBack != null){
                            mWantToBeVipCallBack.onShowVipDetail();
                        }
                        // Every listener in this adapter reports the click through
                        // SensorsDataAutoTrackHelper after doing its own work.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                mHolder1.tvShowVipDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (mWantToBeVipCallBack != null){
                            mWantToBeVipCallBack.onShowVipDetail();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // The cast inside requires that this adapter was built with a ToBeVipActivity as its
            // context; any other context throws ClassCastException on this click.
            mHolder1.ivBackGold.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ((ToBeVipActivity) mContext).finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            mHolder1.llHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The help page path is appended to the current API base URL. WebViewActivity
                    // receives it under the key "URL" inside a Bundle stored as the extra
                    // "URLBUNDLE", so both keys must match what that activity reads.
                    String helpUrl = ApiEnvironment.getBaseUrl() + "page/vipHelp";
                    Intent helpIntent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", helpUrl);
                    helpIntent.putExtra("URLBUNDLE", bundle);
                    mContext.startActivity(helpIntent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            mHolder1.ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is always attached, but the click does nothing unless the
                    // banner is enabled and has a non-empty target URL.
                    if (mShowBanner && !TextUtils.isEmpty(mBannerUrl)){
                        Intent helpIntent = new Intent(mContext, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", mBannerUrl);
                        helpIntent.putExtra("URLBUNDLE", bundle);
                        mContext.startActivity(helpIntent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // An image is requested only when the yearly product enables the banner; otherwise the
            // view is removed from the layout.
            if (mShowBanner) {
                mHolder1.ivBanner.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBannerImage).asBitmap().into(mHolder1.ivBanner);
            } else {
                mHolder1.ivBanner.setVisibility(View.GONE);
            }
            mHolder1.rlPay.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Signed-out users are sent to login instead of paying. Signed-in users pass
                    // on the yearly product cached by loadViewHolder1Data, which is null if no
                    // HIGH_YEAR product was found.
                    if (UserUtilsKt.isLogi()){
                        if (mWantToBeVipCallBack != null){
                            mWantToBeVipCallBack.onPay(mHighYearProduct);
                        }
                    }else {
                        UserUtilsKt.openLogin(13);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof ViewHolder2) {
            // The equity row always shows the big-membership list and hides the chat-membership
            // one.
            ViewHolder2 mHolder2 = (ViewHolder2) holder;
            mHolder2.llBigvipEquity.setVisibility(View.VISIBLE);
            mHolder2.llChatvipEquity.setVisibility(View.GONE);
        }

    }


    /**
     * 加载界面1数据
     */
    private void loadViewHolder1Data(ViewHolder1 myView) {
        // Both images are fixed resources, and they are loaded again on each bind of row 0.
        Glide.with(mContext).load(R.mipmap.bg_vip_bigme).asBitmap().centerCrop().into(myView.ivBig);
        Glide.with(mContext).load(R.mipmap.icon_bigme_vip).asBitmap().fitCenter().into(myView.ivVipTypeIcon);

        myView.rlPay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue));

        // Scans every product and acts on each one of type HIGH_YEAR. If several match, the last
        // one's prices and banner settings remain. With no match, the price views and banner
        // fields keep whatever they held before. Each product's type must be non-null.
        for (int j = 0; j < mVipProductBean.getProducts().size(); j++) {
            if (mVipProductBean.getProducts().get(j).getProductType().equals("HIGH_YEAR")){
                mHighYearProduct = mVipProductBean.getProducts().get(j);
                String orinSecondTitles = getYearPrice(mVipProductBean.getProducts().get(j));
                String orinTetle = "¥ " + getYearPrice(mVipProductBean.getProducts().get(j)) + "/年";
                SpannableString stylePrice = new SpannableString(orinTetle);
                // The size span starts after the currency sign and ends after the number. For "¥
                // 198.0/年", the number "198.0" has length 5, so the span covers indices 1 to 6,
                // that is the space and the digits, and doubles them. The sign and the "/年" suffix
                // stay at normal size.
                stylePrice.setSpan(new RelativeSizeSpan(2.0f),1,orinSecondTitles.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myView.tvPrice.setText(stylePrice);
                myView.tvPriceDay.setText("折合每日 " + getDailyPrice(mVipProductBean.getProducts().get(j)) + "元");
                myView.tvPriceLine.setText(getLinePrice(mVipProductBean.getProducts().get(j)));
                // setFlags replaces all of the paint's flags, so only strike-through and
                // anti-aliasing remain set on this text view.
                myView.tvPriceLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // These banner values feed the mShowBanner check and the banner click in
                // onBindViewHolder.
                mShowBanner = mVipProductBean.getProducts().get(j).getShowBanner();
                mBannerImage = mVipProductBean.getProducts().get(j).getBannerImage();
                mBannerUrl = mVipProductBean.getProducts().get(j).getBannerUrl();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list always has exactly two rows, one of each holder type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type ties row 0 to ViewHolder1 and row 1 to ViewHolder2
        // in onCreateViewHolder.
        return position;
    }


    /**
     * Holds each view of the vip_item1 layout. ButterKnife fills these public fields through
     * BigVipAdapter$ViewHolder1_ViewBinding when the holder is constructed.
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
        @BindView(R.id.tv_isvip)
        public TextView tvIsvip;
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
        @BindView(R.id.tv_price_line)
        public TextView tvPriceLine;
        @BindView(R.id.tv_price_flag)
        public TextView tvPriceFlag;
        @BindView(R.id.tv_price_day)
        public TextView tvPriceDay;
        @BindView(R.id.rl_show)
        public RelativeLayout rlShow;
        @BindView(R.id.tv_pay)
        public TextView tvPay;
        @BindView(R.id.rl_pay)
        public RelativeLayout rlPay;

        public ViewHolder1(View view) {
            super(view);
            // Binding here ensures all fields are set before onBindViewHolder touches them. A
            // missing id in vip_item1 throws during construction.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Row-1 holder with only the two equity containers from vip_item2.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_bigvip_equity)
        public LinearLayout llBigvipEquity;
        @BindView(R.id.ll_chatvip_equity)
        public LinearLayout llChatvipEquity;

        public ViewHolder2(View view) {
            super(view);
            // Fills both containers through BigVipAdapter$ViewHolder2_ViewBinding before the
            // holder is ever bound.
            ButterKnife.bind(this, view);
        }
    }

}
