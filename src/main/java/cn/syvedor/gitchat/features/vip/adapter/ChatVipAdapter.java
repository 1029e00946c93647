/*
 * Drives a two-row RecyclerView for the Chat membership screen. Row 0 is a header with the user's
 * status, avatar, yearly price, banner and pay button; row 1 only chooses which equity list is
 * visible. Each position is its own view type, so onCreateViewHolder inflates the header layout
 * for type 0 and the equity layout otherwise. When the header is bound, bindPriceViews first picks
 * the CHAT_YEAR product and stores it, with the banner settings, in fields that the banner and pay
 * listeners read later. User actions leave the adapter through VipProductCallback or by starting
 * activities.
 */
package cn.syvedor.gitchat.features.vip.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import cn.syvedor.gitchat.features.vip.fragment.VipDetailDialogFragment;
import cn.syvedor.gitchat.util.UserUtilsKt;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.ApiEnvironment;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;

public class ChatVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private String TAG = "ChatVipAdapter";
    private Context context;
    /**
     * Membership info for the user. It may arrive null; the first bind then replaces it with a
     * placeholder, so formatPrice and later binds always see a non-null value.
     */
    private MyVipBean.MyVipStatusBean.MyVipInfoBean userVipInfo;
    /**
     * Product list. While it is null, onBindViewHolder returns at once and neither row is filled.
     */
    private VipInfoBean.VipInfoSBean.VipProductBean vipProductInfo;
    /**
     * Banner state copied from the last CHAT_YEAR product by bindPriceViews. It stays false until
     * then, so the banner is hidden and a tap on it does nothing.
     */
    private Boolean showBanner = false;
    private String bannerImageUrl, bannerLinkUrl;
    /**
     * Product passed to onProductSelected when pay is tapped. It stays null if no product has the
     * type CHAT_YEAR.
     */
    private VipInfoBean.VipInfoSBean.VipProductBean.VipProductsBean selectedProduct;

    public ChatVipAdapter(Context mContext, MyVipBean.MyVipStatusBean.MyVipInfoBean mUserVipBean, VipInfoBean.VipInfoSBean.VipProductBean mVipProductBean) {
        context = mContext;
        userVipInfo = mUserVipBean;
        vipProductInfo = mVipProductBean;
        inflater = LayoutInflater.from(mContext);
    }

    //会员过期日 等信息
    private String unexpiredText;
    private String expiredText;
    private String renewalText;
    private VipDetailDialogFragment vipDetailDialog;
    /**
     * Optional listener. Every use checks for null, so detail and pay taps are ignored until
     * setCallback is called.
     */
    private ChatVipAdapter.VipProductCallback callback;

    public void setCallback(ChatVipAdapter.VipProductCallback mWantToBeVipCallBack) {
        callback = mWantToBeVipCallBack;
    }

    /**
     * Returning the position gives positions 0 and 1 different types, so RecyclerView never reuses
     * a header holder for the equity row or the reverse.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    @TargetApi(23)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Without products nothing can be priced, so the holder keeps whatever its layout shows.
        if (vipProductInfo == null) {
            return;
        }
        // The placeholder is built with empty date lists, which keeps the status logic and
        // formatPrice from dereferencing null.
        if (userVipInfo == null) {
            userVipInfo = new MyVipBean.MyVipStatusBean.MyVipInfoBean(false, 0, null, "", 0, new ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean>(), new ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean>());
        }
        Boolean isVip = UserUtilsKt.getVip();
        String name = UserUtilsKt.getNickName();
        String headerImg = UserUtilsKt.getAvatar();
        if (holder instanceof ViewHolder1) {
            final ViewHolder1 myView = (ViewHolder1) holder;
            // Must run after the placeholder above, because formatPrice reads userVipInfo. It must
            // also run before the listeners below, which read the selectedProduct and banner
            // fields it sets.
            bindPriceViews(myView);

            ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> mExpired = userVipInfo.getExpired();
            ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> mUnexpired = userVipInfo.getUnexpired();
            String renewalDiscountLine = userVipInfo.getRenewalDiscountLine();
            Boolean canDiscount = userVipInfo.isCanDiscount();
            String endDate = "";
            Boolean ChatUnexpired = false;
            Boolean ChatExpired = false;
            MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean chatUnexpiredBean = null;
            // find ChatVip
            for (int i = 0; i < mUnexpired.size(); i++) {
                // Only the first current CHAT entry is kept for its end date. If both lists hold a
                // CHAT entry, the current one wins, because the expired branch below requires
                // !ChatUnexpired.
                if (mUnexpired.get(i).getVipType().equals("CHAT")) {
                    ChatUnexpired = true;
                    chatUnexpiredBean = mUnexpired.get(i);
                    break;
                }
            }
            for (int i = 0; i < mExpired.size(); i++) {
                if (mExpired.get(i).getVipType().equals("CHAT")) {
                    ChatExpired = true;
                    break;
                }
            }

            // UNEXPIRED
            if (ChatUnexpired && chatUnexpiredBean != null) {
                // The end date string is shown exactly as given, between the 'Chat 会员' prefix and
                // '到期'.
                endDate = chatUnexpiredBean.getEndDate();
                myView.tvNovip.setVisibility(View.GONE);
                myView.tvVipDate.setVisibility(View.VISIBLE);
                myView.tvVipDate.setText("Chat 会员 " + endDate + " 到期");
            }
            // EXPIRED
            if (ChatExpired && !ChatUnexpired) {
                if (canDiscount) {
                    myView.tvNovip.setVisibility(View.GONE);
                    myView.tvVipDate.setVisibility(View.VISIBLE);
                    String text = "Chat 会员已过期 " + renewalDiscountLine + " 前续费可享折扣优惠";
                    SpannableString ss3 = new SpannableString(text);
                    // Characters 0 to 10 are exactly the prefix 'Chat 会员已过期' (four letters, a
                    // space and five Chinese characters). That prefix is drawn gray, and the
                    // deadline and offer keep the default color.
                    ss3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_828794)), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    myView.tvVipDate.setText(ss3);
                } else {
                    myView.tvNovip.setVisibility(View.VISIBLE);
                    myView.tvVipDate.setVisibility(View.GONE);
                    myView.tvNovip.setText("Chat 会员已过期");
                }
            }

            // The pay label reads '成为 Chat 会员' only when neither list has a CHAT entry; any
            // expired or current entry switches it to the renewal label.
            if (!ChatExpired && !ChatUnexpired) {
                myView.tvNovip.setVisibility(View.VISIBLE);
                myView.tvVipDate.setVisibility(View.GONE);
                myView.tvNovip.setText("Chat 会员未开通");
                myView.tvPay.setText("成为 Chat 会员");
            } else {
                myView.tvPay.setText("续费 Chat 会员");
            }

            // not vip
            if (!isVip) {
                myView.tvIsvip.setText("开通会员享受专属特权");
                myView.tvIsvip.setTextColor(context.getResources().getColor(R.color.gray_989CA8));
                myView.ivVipSmallLogo.setImageResource(R.mipmap.vip_gray_40px);
                myView.ivHeader.setBackground(null);
                myView.ivShowVipDetail.setVisibility(View.GONE);
                myView.tvShowVipDetail.setVisibility(View.GONE);
            } else {
                myView.tvIsvip.setText("您正享受会员权益");
                myView.tvIsvip.setTextColor(context.getResources().getColor(R.color.gold_B39E86));
                myView.ivVipSmallLogo.setImageResource(R.mipmap.icon_vip_40px);
                myView.ivHeader.setBackground(context.getResources().getDrawable(R.drawable.header_img_ring_gold));
                myView.ivShowVipDetail.setVisibility(View.VISIBLE);
                myView.tvShowVipDetail.setVisibility(View.VISIBLE);
            }
            // my info
            if (!UserUtilsKt.isLogi()) {
                name = "未登录";
            }
            myView.tvName.setText(name);
            Glide.with(context).load(headerImg).asBitmap()
                    .placeholder(R.mipmap.headsculpture)
                    .fitCenter().into(new BitmapImageViewTarget(myView.ivHeader) {
                @Override
                public void setResource(Bitmap resource) {// 这里就是获得回调的 Bitmap
                    RoundedBitmapDrawable roundedBitmapDrawable;
                    // Wraps the loaded bitmap in a circular drawable, so the avatar shows as a
                    // circle inside the gold ring that members get as background.
                    roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    // 创建圆角图片，并给链接 的View 设置参数
                    roundedBitmapDrawable.setCircular(true);
                    myView.ivHeader.setImageDrawable(roundedBitmapDrawable);
                }
            });

            // 大会员已过期 ...
            if (canDiscount) {
                // This runs after the status block. When a discount is available and no Chat
                // membership is current, the text set here replaces the earlier tvVipDate text,
                // including the expired-renewal line.
                myView.tvPriceFlag.setVisibility(View.VISIBLE);
                if (!ChatUnexpired) {
                    myView.tvNovip.setVisibility(View.GONE);
                    myView.tvVipDate.setVisibility(View.VISIBLE);
                    if (ChatExpired) {
                        endDate = "大会员已过期 " + renewalDiscountLine + " 开通可享特惠";
                        SpannableString ss1 = new SpannableString(endDate);
                        // Offset 6 covers the six characters '大会员已过期' (or '大会员未开通' below), so the
                        // status is gray and the deadline keeps the default color.
                        ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_828794)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        myView.tvVipDate.setText(ss1);
                    } else {
                        endDate = "大会员未开通 " + renewalDiscountLine + " 开通可享特惠";
                        SpannableString ss2 = new SpannableString(endDate);
                        ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_828794)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        myView.tvVipDate.setText(ss2);
                    }
                }
            } else {
                myView.tvPriceFlag.setVisibility(View.GONE);
            }

            // 显示会员详情
            myView.ivShowVipDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and the text forward to the same callback; with no callback set, a
                    // tap does nothing.
                    if (null != callback) {
                        callback.onShowVipDetail();
                    }
                }
            });
            myView.tvShowVipDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callback) {
                        callback.onShowVipDetail();
                    }
                }
            });
            //退出
            myView.ivBackGold.setOnClickListener(new View.OnClickListener() {
                // The cast requires the adapter's context to be a ToBeVipActivity; with any other
                // context a tap throws ClassCastException.
                @Override
                public void onClick(View v) {
                    ((ToBeVipActivity) context).finish();
                }
            });
            // help
            myView.llHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The help URL is the API base URL plus a fixed path. WebViewActivity receives
                    // it as 'URL' inside a Bundle stored under the 'URLBUNDLE' extra, the same
                    // shape the banner click uses.
                    String url = ApiEnvironment.getBaseUrl() + "page/vipHelp";
                    Intent i = new Intent(context, WebViewActivity.class);
                    Bundle u = new Bundle();
                    u.putString("URL", url);
                    i.putExtra("URLBUNDLE", u);
                    context.startActivity(i);
                }
            });
            //banner
            myView.ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner fields are read at click time, so the latest bindPriceViews
                    // values apply. A null or empty link makes the tap do nothing even while the
                    // banner shows.
                    if (showBanner && !TextUtils.isEmpty(bannerLinkUrl)) {
                        Intent i = new Intent(context, WebViewActivity.class);
                        Bundle u = new Bundle();
                        u.putString("URL", bannerLinkUrl);
                        i.putExtra("URLBUNDLE", u);
                        context.startActivity(i);
                    }
                }
            });
            if (showBanner) {
                myView.ivBanner.setVisibility(View.VISIBLE);
                Glide.with(context).load(bannerImageUrl).asBitmap().into(myView.ivBanner);
            } else {
                myView.ivBanner.setVisibility(View.GONE);
            }


            // pay
            myView.rlPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to the login flow instead, and no product is
                    // reported to the callback.
                    if (!UserUtilsKt.isLogi()) {
                        UserUtilsKt.openLogin(13);
                        return;
                    }
                    if (null != callback) {
                        // selectedProduct is still null here if there was no CHAT_YEAR product.
                        callback.onProductSelected(selectedProduct);
                    }
                }

            });
        } else if (holder instanceof ViewHolder2) {
            // The equity row always shows the Chat list and hides the big-membership list.
            ViewHolder2 myView = (ViewHolder2) holder;
            myView.llBigvipEquity.setVisibility(View.GONE);
            myView.llChatvipEquity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定价格等
     * 包年会员的价格
     */
    private void bindPriceViews(ViewHolder1 myView) {
        // The images and the pay background are set on every bind, whatever the product data
        // holds.
        Glide.with(context).load(R.mipmap.bg_vip).asBitmap().centerCrop().into(myView.ivBig);
        Glide.with(context).load(R.mipmap.icon_vip_86px).asBitmap().fitCenter().into(myView.ivVipTypeIcon);
        myView.rlPay.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_qian));

        // Each CHAT_YEAR product overwrites the selection, the price texts and the banner fields,
        // so with several matches the last one wins. With none, the views keep their layout text
        // and the fields keep their earlier values. Each product needs a non-null type, because
        // equals is called on it.
        for (int i = 0; i < vipProductInfo.getProducts().size(); i++) {
            //判断是否为包年商品
            if (vipProductInfo.getProducts().get(i).getProductType().equals("CHAT_YEAR")) {
                selectedProduct = vipProductInfo.getProducts().get(i);
                //价格
                String oPrice = formatPrice(vipProductInfo.getProducts().get(i));
                CharSequence styledText = "¥ " + formatPrice(vipProductInfo.getProducts().get(i)) + "/年";
                SpannableString ss = new SpannableString(styledText);
                // The span runs from after '¥' to the end of the price. For oPrice '198.0' the
                // text is '¥ 198.0/年'; the span covers indexes 1 to 6 (7 exclusive), so ' 198.0'
                // is drawn at double size and '¥' and '/年' stay normal.
                ss.setSpan(new RelativeSizeSpan(2f), 1, oPrice.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                myView.tvPrice.setText(ss);
                // The daily figure uses the promotion or list price and never the discount price,
                // unlike the main price above.
                myView.tvPriceDay.setText("折合每日 " + formatDailyPrice(vipProductInfo.getProducts().get(i)) + "元");
                //折扣
                myView.tvPriceLine.setText(formatOriginalPrice(vipProductInfo.getProducts().get(i)));
                // Replaces the paint flags with strike-through plus anti-aliasing, so the original
                // price appears crossed out.
                myView.tvPriceLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                showBanner = vipProductInfo.getProducts().get(i).isShowBanner();
                bannerImageUrl = vipProductInfo.getProducts().get(i).getBannerImage();
                bannerLinkUrl = vipProductInfo.getProducts().get(i).getBannerUrl();
            }
        }
    }

    /**
     * Type 0, which only position 0 produces, gets the header layout; every other type gets the
     * equity layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.vip_item1, parent, false);
            return new ViewHolder1(view);
        }
        View view = inflater.inflate(R.layout.vip_item2, parent, false);
        return new ViewHolder2(view);
    }

    /**
     * 总数永远为 2
     */

    @Override
    public int getItemCount() {
        // Both rows exist even before data arrives; onBindViewHolder leaves them unfilled while
        // the products are null.
        return 2;
    }

    public void updateVipInfo(VipInfoBean result) {
    }

    /**
     * Header-row holder. ButterKnife.bind in the constructor fills every annotated field through
     * ChatVipAdapter$ViewHolder1_ViewBinding, so an id missing from vip_item1 fails when the
     * holder is built.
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
        @BindView(R.id.tv_price_day)
        public TextView tvPriceDay;
        @BindView(R.id.rl_show)
        public RelativeLayout rlShow;
        @BindView(R.id.tv_pay)
        public TextView tvPay;
        @BindView(R.id.rl_pay)
        public RelativeLayout rlPay;
        @BindView(R.id.tv_price_line)
        public TextView tvPriceLine;
        @BindView(R.id.tv_price_flag)
        public TextView tvPriceFlag;


        public ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bigvip_equity)
        public LinearLayout llBigvipEquity;
        @BindView(R.id.ll_chatvip_equity)
        public LinearLayout llChatvipEquity;


        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Returns the yearly price shown in large type. It uses the promotion price if the product is
     * on promotion, otherwise the discount price if the user can get one, otherwise the list
     * price. The result is the float's string form, so 198f gives '198.0'. The chosen Float is
     * unboxed, so it must not be null.
     */
    private String formatPrice(VipInfoBean.VipInfoSBean.VipProductBean.VipProductsBean vipProductsBean) {
        int price = 0;
        float fprice = 0;
        Float p1 = vipProductsBean.getPromotionPrice();
        Float p2 = vipProductsBean.getPrice();
        Float p3 = vipProductsBean.getDiscountPrice();
        //得按年需要统一计算价格
        if (vipProductsBean.isPromotion()) {
            fprice = p1;
            price = (int) (p1 * 100 / 365 + 0.5);
        } else {
            if (userVipInfo.isCanDiscount()) {
                fprice = p3;
                price = (int) (p3 * 100 / 365 + 0.5);
            } else {
                fprice = p2;
                price = (int) (p2 * 100 / 365 + 0.5);
            }
        }
        double yuan = 0.01 * price;
        new DecimalFormat("##0.00").format(yuan);
        return fprice + "";
    }

    /**
     * Returns the list price for the struck-through line whenever a lower price applies (promotion
     * or user discount), for example '¥ 298.0'. Otherwise it returns an empty string, so the line
     * shows nothing.
     */
    private String formatOriginalPrice(VipInfoBean.VipInfoSBean.VipProductBean.VipProductsBean vipProductsBean) {
        Float p2 = vipProductsBean.getPrice();
        if (vipProductsBean.isPromotion()) {
            return "¥ " + p2;
        } else {
            if (userVipInfo.isCanDiscount()) {
                return "¥ " + p2;
            } else {
                return "";
            }
        }
    }


    /**
     * Turns a yearly price in yuan into fen per day (price × 100 / 365), then adds 0.5 before
     * truncating to round to the nearest fen. For 198: 19800 / 365 ≈ 54.25, plus 0.5 is 54.75,
     * truncated to 54, giving '0.54'. For 365 the result is exactly '1.00'.
     */
    private String formatDailyPrice(VipInfoBean.VipInfoSBean.VipProductBean.VipProductsBean vipProductsBean) {
        int price = 0;
        float fprice = 0;
        Float p1 = vipProductsBean.getPromotionPrice();
        Float p2 = vipProductsBean.getPrice();
        if (vipProductsBean.isPromotion()) {
            fprice = p1;
            price = (int) (p1 * 100 / 365 + 0.5);
        } else {
            fprice = p2;
            price = (int) (p2 * 100 / 365 + 0.5);
        }
        double yuan = 0.01 * price;
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(yuan);
    }

    /**
     * The ways the adapter reports taps: pay in a logged-in session sends the chosen product, and
     * the detail icon or text asks the host to show membership details.
     */
    public interface VipProductCallback {
        void onProductSelected(VipInfoBean.VipInfoSBean.VipProductBean.VipProduct productInfo);

        void onShowVipDetail();
    }
}
