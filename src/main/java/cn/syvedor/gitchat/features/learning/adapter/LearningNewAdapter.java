/*
 * Feeds a RecyclerView exactly two rows for one learning topic: an X5 web view showing the article
 * at url, and a footer with previous and next controls. Row 1 is a plain footer when the
 * subscribed or freeRead flag is set, and a purchase footer when neither is. onBindViewHolder
 * refreshes those flags and the column's image, title, prices and subscriber count from topicBean,
 * so the type chosen for row 1 uses whatever the latest bind stored. Both footers are inflated
 * hidden and are revealed from the web view's onPageFinished, which also reports onPageLoaded to
 * the listener. Taps and vertical scrolls on the web view drive the listener's showBar and hideBar
 * through the shared barVisible flag.
 */
package cn.syvedor.gitchat.features.learning.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learning.bean.ColumnTopicBean;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import cn.syvedor.gitchat.util.DpUtilsKt;
import cn.syvedor.gitchat.util.GlideRoundCornersTransUtils;
import cn.syvedor.gitchat.util.JSUtils;
import cn.syvedor.gitchat.util.NetKeyUtils;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.syvedor.gitchat.view.EnhanceWebViewWithX5;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebSettings;

import com.bumptech.glide.Glide;
import unnamed.H5Bridge;

public class LearningNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when the web row is created, so setUrl has to run before the RecyclerView first
     * lays out row 0; a later setUrl does not reload.
     */
    private String url;
    /**
     * Web view of the most recently created web row; every TYPE_WEB creation reassigns it.
     */
    private EnhanceWebViewWithX5 webView;
    private LayoutInflater inflater;
    private ColumnTopicBean topicBean;
    /**
     * Target of navigation, subscribe and bar events. The click handlers and onScrolled call it
     * without a null check, so it must be set before the user can scroll or click.
     */
    private PageNavigationListener listener;
    /**
     * Set by setData; decides whether the next arrow on either footer is enabled and gets click
     * listeners.
     */
    private boolean hasNext = false;
    private boolean hasPre = false;
    /**
     * Whether the caller was last asked to show the bar; taps toggle it and scrolls clear it.
     */
    private Boolean barVisible = false;
    /**
     * X position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a sideways
     * swipe.
     */
    private float downX;
    /**
     * Column values copied from topicBean on every bind. subscribed and freeRead are also read by
     * getItemViewType, so they choose the footer type.
     */
    private String detailImage = "";
    private String title = "";
    private double price = 0.0001f;
    private double linePrice = 0;
    private String subscriptionNum = "";
    private Boolean subscribed = false;
    private Boolean freeRead = false;
    /**
     * Membership is captured once, when the adapter is constructed, and nothing in this class
     * refreshes it.
     */
    private String vipType = UserUtilsKt.getVipType();
    private Boolean vip = UserUtilsKt.getVip();
    /**
     * Latest view inflated for each row type; onPageFinished reveals the two footer views once the
     * article has loaded.
     */
    private View endView;
    private View endExperienceView;
    private View newWebView;
    /**
     * View type constants. getItemViewType returns TYPE_WEB for position 0 and only for that
     * position.
     */
    public static final int TYPE_WEB = 0;
    public static final int TYPE_END = 1;
    public static final int TYPE_END_EXPERIENCE = 2;
    private Context context;

    public LearningNewAdapter(Context context) {
        this.context = context;
    }

    public void setListener(LearningNewAdapter.PageNavigationListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds both rows, which re-reads topicBean and can switch row 1
     * between the plain and purchase footers.
     */
    public void setData(boolean hasNext, boolean hasPre, ColumnTopicBean topicBean) {
        this.hasNext = hasNext;
        this.hasPre = hasPre;
        this.topicBean = topicBean;
        notifyDataSetChanged();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void clearState() {
    }

    /**
     * Position 0 is the web row. Row 1 is TYPE_END when subscribed or freeRead is true, otherwise
     * TYPE_END_EXPERIENCE. For example, subscribed=false with freeRead=false gives the purchase
     * footer. getItemCount is 2, so the default branch is not reached.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_WEB;
            case 1:
                if (subscribed || freeRead) {
                    return TYPE_END;
                } else {
                    return TYPE_END_EXPERIENCE;
                }
            default:
                return TYPE_END;
        }
    }

    /**
     * Exposes an H5Bridge to page scripts as window.android and this adapter as window.App,
     * enables scripting, storage and zoom, and blocks network images until onPageFinished lifts
     * the block.
     */
    @SuppressLint({"ClickableViewAccessibility", "JavascriptInterface"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupWebView(final EnhanceWebViewWithX5 webView) {
        // The cast requires the adapter's context to be an Activity; any other context throws
        // ClassCastException here.
        webView.addJavascriptInterface(new H5Bridge((Activity) context), "android");
        final com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // Video options are sent only when the X5 extension object is present; any exception is
        // printed and setup carries on.
        try {
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 1);
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                // Runs the page's App.resize with the body's rendered height as soon as loading
                // ends.
                webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                // Lifts the image blocking set during setup, so images are fetched only after the
                // page has finished.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                webView.getSettings().setBlockNetworkImage(false);
                // Passes the body HTML to the bridge's showSource, then injects the math script
                // and the image click handlers.
                view.loadUrl("javascript:window.android.showSource(document.getElementsByTagName('body')[0].innerHTML);");
                view.loadUrl("javascript:" + JSUtils.getMathJS(context));
                setWebImageClick(view);
                // The footers were inflated GONE; this is the place that makes them visible.
                if (null != endView) {
                    endView.setVisibility(View.VISIBLE);
                }
                if (null != endExperienceView) {
                    endExperienceView.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onPageLoaded();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                if (url != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", url);
                    intent.putExtra("URLBUNDLE", bundle);
                    context.startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.addJavascriptInterface(this, "App");
    }

    /**
     * Injects a script that gives each img in the page at that moment an onclick calling
     * window.android.openImg with its src. Images added to the page later get no handler.
     */
    private void setWebImageClick(com.tencent.smtt.sdk.WebView mWebView) {
        String mWebViewImageUrl = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){window.android.openImg(this.src);" +
                "}}})()";
        mWebView.loadUrl(mWebViewImageUrl);
    }

    /**
     * Each call stores its inflated view in the field for that type. Layouts are inflated without
     * a parent and are then given MATCH_PARENT width and WRAP_CONTENT height explicitly.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case TYPE_WEB:
                newWebView = inflater.inflate(R.layout.item_learning_end_new, null);
                webView = new EnhanceWebViewWithX5(parent.getContext());
                webView = newWebView.findViewById(R.id.webview);
                newWebView.setLayoutParams(layoutParams);
                // The article loads here at creation, not at bind, using the request headers from
                // NetKeyUtils, so rebinding row 0 does not reload it.
                webView.loadUrl(url, NetKeyUtils.getHeader());
                webView.clearFocus();
                webView.setFocusable(false);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                // Scroll and touch on the web view drive the bar state through onScrolled and
                // onTouch.
                webView.setScrollChangeCallback(this::onScrolled);
                setupWebView(webView);
                webView.setOnTouchListener(this::onTouch);
                // Returning false from onTouch lets the web view still scroll and click normally.
                viewHolder = new ViewHolder(newWebView);

                break;
            case TYPE_END:
                endView = inflater.inflate(R.layout.item_learning_end, null);
                endView.setLayoutParams(layoutParams);
                // Stays hidden until onPageFinished reveals it.
                endView.setVisibility(View.GONE);
                viewHolder = new ViewHolderEnd(endView);
                break;
            case TYPE_END_EXPERIENCE:
                endExperienceView = inflater.inflate(R.layout.item_learning_end_experience, null);
                endExperienceView.setLayoutParams(layoutParams);
                endExperienceView.setVisibility(View.GONE);
                viewHolder = new ViewHolderEndExperience(endExperienceView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ColumnTopicBean.ColumnTopicStatusBean.ColumnTopicInfoBean data = topicBean.getData().getData();
            detailImage = data.getColumn().getDetailImage();
            title = data.getColumn().getTitle();
            price = data.getColumn().getPrice();
            linePrice = data.getColumn().getLinePrice();
            // Concatenating with an empty string turns the number into text for the subscriber
            // line.
            subscriptionNum = data.getColumn().getSubscriptionNum() + "";
            subscribed = data.isIsSubscribed();
            freeRead = data.getTopic().isIsFreeRead();
        } catch (NullPointerException e) {
            detailImage = "";
            title = "";
            subscriptionNum = "";
            subscribed = false;
            freeRead = false;
            price = 0.00f;
            linePrice = 0;
        }

        // An enabled arrow gets the darker gray and click listeners on its row, icon and label. A
        // disabled one only gets the light gray and the _dis icon.
        if (holder instanceof ViewHolderEnd) {
            ViewHolderEnd viewHolder = (ViewHolderEnd) holder;
            if (hasNext) {
                viewHolder.tvNext.setTextColor(context.getResources().getColor(R.color.gray_828794));
                viewHolder.ivNext.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_right_16px));
                viewHolder.llNext.setOnClickListener(view -> {
                    listener.goNext();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                viewHolder.ivNext.setOnClickListener(view -> {
                    listener.goNext();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                viewHolder.tvNext.setOnClickListener(view -> {
                    listener.goNext();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                viewHolder.tvNext.setTextColor(context.getResources().getColor(R.color.gray_EBEBEB));
                viewHolder.ivNext.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_right_16px_dis));
            }
            if (hasPre) {
                viewHolder.tvPre.setTextColor(context.getResources().getColor(R.color.gray_828794));
                viewHolder.ivPre.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_left_16px));
                viewHolder.llPre.setOnClickListener(view -> {
                    listener.goPrevious();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                viewHolder.ivPre.setOnClickListener(view -> {
                    listener.goPrevious();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                viewHolder.tvPre.setOnClickListener(view -> {
                    listener.goPrevious();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                viewHolder.tvPre.setTextColor(context.getResources().getColor(R.color.gray_EBEBEB));
                viewHolder.ivPre.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_left_16px_dis));
            }
        } else {
            if (holder instanceof ViewHolderEndExperience) {
                ViewHolderEndExperience viewHolder = (ViewHolderEndExperience) holder;
                // Button 1 always subscribes through the listener.
                viewHolder.tvBt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        listener.subscribe();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Button 2 subscribes only for members whose vipType is super or high; anyone else
                // is sent to ToBeVipActivity.
                viewHolder.tvBt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (vip) {
                            if ("super".equals(vipType) || "high".equals(vipType)) {
                                listener.subscribe();
                            } else {
                                Intent intent = new Intent(context, ToBeVipActivity.class);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, ToBeVipActivity.class);
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Button visibility is set only while not subscribed. A super or high member sees
                // button 2 alone with the member-free label; everyone else sees both buttons.
                if (!subscribed) {
                    if (vip) {
                        if ("super".equals(vipType) || "high".equals(vipType)) {
                            viewHolder.tvBt1.setVisibility(View.GONE);
                            viewHolder.tvBt2.setVisibility(View.VISIBLE);
                            viewHolder.tvBt2.setText("会员免费订阅");
                        } else {
                            viewHolder.tvBt1.setVisibility(View.VISIBLE);
                            viewHolder.tvBt2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.tvBt1.setVisibility(View.VISIBLE);
                        viewHolder.tvBt2.setVisibility(View.VISIBLE);
                    }

                }
                // Loads the column's detail image with all corners rounded by 1 dp.
                Glide.with(context).load(detailImage).transform(new GlideRoundCornersTransUtils(context, DpUtilsKt.dp2px(context, 1.0F), GlideRoundCornersTransUtils.CornerType.ALL)).into(viewHolder.ivBig);
                viewHolder.tvTitle.setText(title);
                // A price of zero or less shows the free label in the main color and hides button
                // 2, overriding the choice above. Otherwise the double is concatenated with the
                // currency sign, so a price of 9.9 shows 9.9元.
                if (price <= 0) {
                    viewHolder.tvPrice.setText("免费");
                    viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.main_color));
                    viewHolder.tvBt2.setVisibility(View.GONE);
                } else {
                    viewHolder.tvPrice.setText(price + "元");
                }
                // A positive list price is drawn struck through; otherwise the line is set to a
                // single space.
                if (linePrice > 0) {
                    viewHolder.tvPriceLine.setText(linePrice + " 元");
                    viewHolder.tvPriceLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    viewHolder.tvPriceLine.setText(" ");
                }
                viewHolder.tvNum.setText(subscriptionNum + " 人已订阅");

                // Navigation is bound the same way as on the plain footer.
                if (hasNext) {
                    viewHolder.tvNext.setTextColor(context.getResources().getColor(R.color.gray_828794));
                    viewHolder.ivNext.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_right_16px));
                    viewHolder.llNext.setOnClickListener(view -> {
                        listener.goNext();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    viewHolder.ivNext.setOnClickListener(view -> {
                        listener.goNext();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    viewHolder.tvNext.setOnClickListener(view -> {
                        listener.goNext();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    viewHolder.tvNext.setTextColor(context.getResources().getColor(R.color.gray_EBEBEB));
                    viewHolder.ivNext.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_right_16px_dis));
                }
                if (hasPre) {
                    viewHolder.tvPre.setTextColor(context.getResources().getColor(R.color.gray_828794));
                    viewHolder.ivPre.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_left_16px));
                    viewHolder.llPre.setOnClickListener(view -> {
                        listener.goPrevious();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    viewHolder.ivPre.setOnClickListener(view -> {
                        listener.goPrevious();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    viewHolder.tvPre.setOnClickListener(view -> {
                        listener.goPrevious();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    viewHolder.tvPre.setTextColor(context.getResources().getColor(R.color.gray_EBEBEB));
                    viewHolder.ivPre.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_left_16px_dis));
                }
            } else {
                // For the web row, hlafView is hidden when subscribed or freeRead is true; this
                // method never makes it visible again.
                if (holder instanceof ViewHolder) {
                    ViewHolder viewHolder = (ViewHolder) holder;
                    if (subscribed || freeRead) {
                        viewHolder.hlafView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Any vertical step of 3 or more hides the bar. For example, dy=-4 hides it and dy=2 does
     * nothing; dx is ignored.
     */
    private void onScrolled(int dx, int dy) {
        if (Math.abs(dy) >= 3) {
            barVisible = false;
            listener.hideBar();
        }
    }

    /**
     * A press and release whose horizontal distance is under the system touch slop counts as a tap
     * and flips barVisible. For example, with a slop of 24 a movement of 10 toggles the bar. Only
     * X is compared, so a purely vertical drag also counts as a tap.
     */
    private boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(e.getX() - downX) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    if (barVisible) {
                        barVisible = false;
                        listener.hideBar();
                    } else {
                        barVisible = true;
                        listener.showBar();
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Holder for the web row; ButterKnife.bind fills its fields from the inflated item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webview)
        public EnhanceWebViewWithX5 webview;
        @BindView(R.id.hlaf_view)
        public View hlafView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the plain footer, which has only the previous and next controls.
     */
    public static class ViewHolderEnd extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pre)
        public ImageView ivPre;
        @BindView(R.id.tv_pre)
        public TextView tvPre;
        @BindView(R.id.ll_pre)
        public LinearLayout llPre;
        @BindView(R.id.tv_next)
        public TextView tvNext;
        @BindView(R.id.iv_next)
        public ImageView ivNext;
        @BindView(R.id.ll_next)
        public LinearLayout llNext;

        public ViewHolderEnd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the purchase footer; ButterKnife.bind fills these fields through
     * LearningNewAdapter$ViewHolderEndExperience_ViewBinding.
     */
    public static class ViewHolderEndExperience extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_big)
        public ImageView ivBig;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_price_line)
        public TextView tvPriceLine;
        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.tv_bt1)
        public TextView tvBt1;
        @BindView(R.id.tv_bt2)
        public TextView tvBt2;

        @BindView(R.id.iv_pre)
        public ImageView ivPre;
        @BindView(R.id.tv_pre)
        public TextView tvPre;
        @BindView(R.id.ll_pre)
        public LinearLayout llPre;

        @BindView(R.id.tv_next)
        public TextView tvNext;
        @BindView(R.id.iv_next)
        public ImageView ivNext;
        @BindView(R.id.ll_next)
        public LinearLayout llNext;

        public ViewHolderEndExperience(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks the adapter raises: navigation from the footers, subscribe from the purchase
     * buttons, onPageLoaded after the article finishes, and bar visibility from scroll and tap
     * handling.
     */
    public interface PageNavigationListener {
        void goNext();

        void goPrevious();

        void subscribe();

        void onPageLoaded();

        void showBar();

        void hideBar();
    }

}
