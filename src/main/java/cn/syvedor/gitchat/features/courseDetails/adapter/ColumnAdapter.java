/*
 * Shows a column's detail page as a two-row RecyclerView list. Row 0 is a header with cover image,
 * titles, price, subscriber count and author, and row 1 is a footer with two tabs: a catalogue
 * list of topics and an introduction rendered in a WebView. The row position doubles as the view
 * type, so onCreateViewHolder picks the layout and onBindViewHolder fills it from the detail and
 * topics beans passed in through the constructor and setData. Binding the footer builds a new
 * catalogue adapter, sets up the WebView with the description HTML, and wires tab switching,
 * author clicks and topic clicks that check login and completion before opening the learning
 * screen.
 */
package cn.syvedor.gitchat.features.courseDetails.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnDetailBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnTopicsBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.util.DpUtilsKt;
import cn.syvedor.gitchat.util.GlideRoundCornersTransUtils;
import cn.syvedor.gitchat.util.JSUtils;
import cn.syvedor.gitchat.util.StringUtilKt;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import unnamed.AnalyticsHelper;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import unnamed.H5Bridge;

public class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private WebView webView;
    private ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean detailInfo;
    /**
     * Source of the catalogue list and of the completed-topic count shown above it.
     */
    private ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean topicsInfo;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Catalogue adapter from the most recent footer bind; each footer bind replaces it with a new
     * one over the current topic list.
     */
    private CouresListNewAdapter courseAdapter;

    /**
     * Only the detail bean is taken here and topicsInfo stays null, so the footer row binds
     * nothing until setData supplies the topics.
     */
    public ColumnAdapter(Context mContext, ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean mDatas) {
        this.context = mContext;
        this.detailInfo = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces both beans and rebinds every row, which rebuilds the footer's catalogue adapter and
     * reloads its WebView.
     */
    public void setData(ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean cIofo, ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean topicsBeans) {
        detailInfo = cIofo;
        topicsInfo = topicsBeans;
        notifyDataSetChanged();
    }


    /**
     * View type 1, the footer, takes one span and every other type takes the full width; with a
     * span count of 3, position 0 gets 3 spans and position 1 gets 1.
     */
    public void applySpanSizeLookup(final GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = getItemViewType(position);
                if (itemViewType == 1) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
    }


    /**
     * The type equals the position, so with two items the header is type 0 and the footer type 1,
     * and each row keeps its own holder type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the header layout; any other type falls through to the footer layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_lesson_header, parent, false);
            return new ViewHolderHeader(view);
        }
        View view = inflater.inflate(R.layout.item_lesson_details, parent, false);
        return new ViewHolderFoot(view);
    }


    /**
     * Both rows are skipped while detailInfo is null, and row 1 also while topicsInfo is null.
     * context must be an Activity for the WebView bridge, and a ColumnActivity for the
     * author-intro click.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader myView = (ViewHolderHeader) holder;
            if (detailInfo != null) {
                String title = detailInfo.getTitle();
                String shareDesc = detailInfo.getShareDesc();
                String detailImage = detailInfo.getDetailImage();
                String linePrice = StringUtilKt.trimZero(detailInfo.getLinePrice() + "");
                String price = StringUtilKt.trimZero(detailInfo.getPrice() + "");
                int subscriptionNum = detailInfo.getSubscriptionNum();
                boolean isOffSale = detailInfo.isIsOffSale();
                // When isIsOffSale is true, the price is shown next to the struck-out line price;
                // otherwise the special flag is hidden and a price of 0 or less reads as free.
                if (isOffSale) {
                    myView.tvMoney.setText(price + " 元");
                    myView.tvMoneyOver.setText(linePrice + " 元");
                    // setFlags replaces the paint's flags outright, which is why anti-aliasing is
                    // set again together with the strike-through.
                    myView.tvMoneyOver.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    myView.tvMoney.setText(price + " 元");
                    myView.tvSpecialFlag.setVisibility(View.GONE);
                    // The numeric price is tested, not the trimmed string, so a price of 0
                    // overwrites the text set just above with the free label.
                    if (detailInfo.getPrice() <= 0) {
                        myView.tvMoney.setText("免费");
                    }
                }
                myView.tvNum.setText(subscriptionNum + " 人订阅");
                // The struck-out line price is hidden when it is zero or "null", and shown
                // otherwise.
                if ("0".equals(linePrice) || "null".equals(linePrice)) {
                    myView.tvMoneyOver.setVisibility(View.GONE);
                } else {
                    myView.tvMoneyOver.setVisibility(View.VISIBLE);
                }
                // The presale flag is set in both directions on every bind, so rebinding after
                // setData never keeps the previous state.
                if (detailInfo.isIsPreSale()) {
                    myView.tvPresellFlag.setVisibility(View.VISIBLE);
                } else {
                    myView.tvPresellFlag.setVisibility(View.GONE);
                }
                myView.tvTitle1.setText(title);
                myView.tvTitle2.setText(shareDesc);
                final ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean.AuthorBean author = detailInfo.getAuthor();
                // A missing author leaves both author text views empty instead of failing.
                final String name = author != null ? author.getName() : null;
                String title1 = author != null ? author.getTitle() : null;
                myView.tvAName.setText(name);
                myView.tvATitle.setText(title1);
                // The cover image is loaded with a 1 dp rounded-corner transform applied to all
                // corners.
                Glide.with(context)
                        .load(detailImage)
                        .transform(new GlideRoundCornersTransUtils(
                                context, DpUtilsKt.dp2px(context, 1),
                                GlideRoundCornersTransUtils.CornerType.ALL))
                        .into(myView.ivBig);
                myView.rlAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens unless the author has a non-empty URL; the id is then
                        // the author's id as text, which is never empty once the author exists.
                        String url = author != null ? author.getAuthorUrl() : null;
                        String id = author != null ? author.getId() + "" : "";
                        if (TextUtils.isEmpty(url)) {
                        } else if (TextUtils.isEmpty(id)) {
                        } else {
                            Intent intent = new Intent(context, AuthorActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("url", url);
                            intent.putExtra("data", bundle);
                            context.startActivity(intent);
                            // The tracking call reads the author again from the current detailInfo
                            // field rather than the captured author, and passes a fixed label
                            // naming the header as the source.
                            AnalyticsHelper.trackAuthorClick(
                                    id, detailInfo.getAuthor()
                                            .getName(), "专栏详情头部");
                        }
                    }
                });
            }
        } else if (holder instanceof ViewHolderFoot) {
            if (detailInfo != null && topicsInfo != null) {
                final ViewHolderFoot myView = (ViewHolderFoot) holder;
                ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean.AuthorBean authorBean = detailInfo.getAuthor();
                // The topic list of topicsInfo is used without a null check, so setData must have
                // supplied it first.
                final ArrayList<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean> dataList = topicsInfo.getTopics();
                // temp fixes the detail bean for this bind, but the topic click listener below
                // still reads the fields detailInfo and topicsInfo, so it sees whatever setData
                // stored last.
                final ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean temp = detailInfo;
                // Tab 1 shows the introduction and tab 2 the catalogue, as set in updateTabState.
                myView.rlLine1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateTabState(myView, 1);
                    }
                });
                myView.rlLine2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateTabState(myView, 2);
                    }
                });
                // Without an author, the WebView, author name, background text and avatar are left
                // as they were.
                if (authorBean != null) {
                    String name = authorBean.getName();
                    String title = authorBean.getTitle();
                    String avatar = authorBean.getAvatar();
                    String background = authorBean.getBackground();
                    String desc1 = temp.getDesc();
                    myView.tvAuthorName.setText(name + "." + title);
                    // The field keeps the last bound WebView, and resize() acts on it. It is
                    // assigned only inside this author check; the focus calls further down use
                    // the holder's own WebView.
                    webView = myView.webviewContextdetail;
                    initWebView(webView, desc1);
                    myView.tvAuthorDetails.setText(background);
                    // The avatar is decoded as a bitmap, center-cropped and drawn as a circle; if
                    // loading fails, the fallback image is shown instead.
                    Glide
                            .with(context)
                            .load(avatar)
                            .asBitmap()
                            .centerCrop()
                            .error(R.mipmap.img_fail)
                            .into(new BitmapImageViewTarget(myView.ivHead) {
                                @Override
                                public void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                    roundedBitmapDrawable.setCircular(true);
                                    myView.ivHead.setImageDrawable(roundedBitmapDrawable);
                                }
                            });
                }
                myView.rlIntroduce2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean.AuthorBean authorBean = detailInfo.getAuthor();
                        ((ColumnActivity) context).openAuthorPage();
                    }
                });

                // A fresh layout manager and adapter are attached on every footer bind, so each
                // setData rebuilds the catalogue from the current topic list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                myView.rvCatalogue.setLayoutManager(linearLayoutManager);
                myView.rvCatalogue.setItemAnimator(new DefaultItemAnimator());
                courseAdapter = new CouresListNewAdapter(R.layout.item_lesson_catalogue_jie, dataList);
                // The subscription state is passed as 1 or 0.
                courseAdapter.setSubscribed(temp.isIsSubscribed() ? 1 : 0);
                myView.rvCatalogue.setAdapter(courseAdapter);
                myView.rvCatalogue.setFocusableInTouchMode(false);
                myView.rvCatalogue.requestFocus();

                // The count header is added to the newly created catalogue adapter, so each
                // adapter carries it once.
                View headView = inflateHeaderView();
                courseAdapter.addHeaderView(headView);
                TextView tv = ((TextView) headView.findViewById(R.id.tv));

                // Counts completed topics for the header text; for topics that are completed, not
                // completed and completed, the count is 2, shown against getTopicTotalNum from the
                // detail bean.
                ArrayList<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean> topics = topicsInfo.getTopics();
                int count = 0;
                for (int i = 0; i < topics.size(); i++) {
                    boolean completed = topics.get(i).isIsCompleted();
                    if (completed) {
                        count++;
                    }
                }
                tv.setText("已更新 " + count + " 篇  共 " + temp.getTopicTotalNum() + " 篇");
                myView.webviewContextdetail.setFocusableInTouchMode(false);
                myView.webviewContextdetail.requestFocus();
                // The footer always opens on the catalogue tab after binding, whatever tab was
                // selected before.
                updateTabState(myView, 2);
                courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A logged-out user is sent to login with code 7, and nothing else
                        // happens.
                        boolean login = UserUtilsKt.isLogi();
                        if (!login) {
                            UserUtilsKt.openLogin(7);
                            return;
                        }
                        String s1 = detailInfo.getId() + "";
                        // position is used directly as an index into topicsInfo's current topic
                        // list.
                        String s = topicsInfo.getTopics().get(position).getId() + "";
                        boolean completed = topicsInfo.getTopics().get(position).isIsCompleted();
                        // A topic still being written only shows a toast.
                        if (!completed) {
                            //未完成
                            ToastUtilKt.toast("写作中");
                            return;
                        }
                        boolean subscribed = detailInfo.isIsSubscribed();
                        // Both branches start the learning screen with the column id as aid and
                        // the topic id as sid, in a bundle under DATA, and close the current
                        // screen when it is itself that learning activity.
                        if (subscribed) {
                            //已订阅
                            Intent intent = new Intent(context, LearningActivityKt.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("aid", s1);
                            bundle.putString("sid", s);
                            intent.putExtra("DATA", bundle);
                            context.startActivity(intent);
                            if (context instanceof LearningActivityKt) {
                                ((LearningActivityKt) context).finish();
                            }
                        } else {
                            //未订阅
                            Intent intent = new Intent(context, LearningActivityKt.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("aid", s1);
                            bundle.putString("sid", s);
                            intent.putExtra("DATA", bundle);
                            context.startActivity(intent);
                            if (context instanceof LearningActivityKt) {
                                ((LearningActivityKt) context).finish();
                            }
                        }
                    }
                });
            }
        }
    }

    private void initWebView(final WebView webView, final String showString) {
        // Page script reaches an H5Bridge object under the name android, and JavaScript is enabled
        // just below so the page can call it.
        webView.addJavascriptInterface(new H5Bridge((Activity) context), "android");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // File access from the page is turned off in all three forms, while DOM storage and
        // database storage stay on.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Pinch zoom is allowed but the on-screen zoom buttons are hidden; overview mode with a
        // wide viewport fits the page to the view's width.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        // 启用插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // Js放开
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁止访问file
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // Mixed-content mode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, the math script from JSUtils is run in the page by loading
                // it as a javascript: URL.
                view.loadUrl("javascript:" + JSUtils.getMathJS(context));
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // The description is loaded as inline HTML in UTF-8 with no base URL.
        webView.loadDataWithBaseURL(null, showString, "text/html", "utf-8", null);
    }

    @Override
    public int getItemCount() {
        // The list always has exactly the header and the footer, even before data arrives; their
        // binds skip while the beans are null.
        return 2;
    }

    /**
     * flag 1 selects the introduction tab and any other value selects the catalogue tab. The
     * active label gets the darker gray and its underline, and only the matching content view is
     * visible.
     */
    private void updateTabState(ViewHolderFoot myView, int flag) {
        if (flag == 1) {
            myView.tvTab1.setTextColor(context.getResources().getColor(R.color.gray_333333));
            myView.tvTab2.setTextColor(context.getResources().getColor(R.color.gray_A3A8B0));
            myView.line1.setVisibility(View.VISIBLE);
            myView.line2.setVisibility(View.GONE);
            myView.rvCatalogue.setVisibility(View.GONE);
            myView.rlIntroduce.setVisibility(View.VISIBLE);
        } else {
            myView.tvTab1.setTextColor(context.getResources().getColor(R.color.gray_A3A8B0));
            myView.tvTab2.setTextColor(context.getResources().getColor(R.color.gray_333333));
            myView.line1.setVisibility(View.GONE);
            myView.line2.setVisibility(View.VISIBLE);
            myView.rvCatalogue.setVisibility(View.VISIBLE);
            myView.rlIntroduce.setVisibility(View.GONE);

        }
    }


    /**
     * Inflated without a parent, so the root element's layout attributes are not applied.
     */
    private View inflateHeaderView() {
        return ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_lesson_catalogue_heard, null, false);
    }

    /**
     * Sets the stored WebView to the full screen width and to the given height times the display
     * density; for example, height 300 at density 2.0 gives 600 px. Interface calls from page
     * script arrive off the main thread, hence the post.
     */
    @JavascriptInterface
    public void resize(final float height) {
        MyApplication.getMainHandler().post(new Runnable() { // run in the UI thread
            @Override
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(context.getResources()
                        .getDisplayMetrics().widthPixels, (int) (height * context.getResources()
                        .getDisplayMetrics().density)));
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields through ColumnAdapter$ViewHolderHeader_ViewBinding,
     * which throws if the header layout lacks any of these ids.
     */
    public static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_big)
        public ImageView ivBig;
        @BindView(R.id.tv_title1)
        public TextView tvTitle1;
        @BindView(R.id.tv_title2)
        public TextView tvTitle2;
        @BindView(R.id.tv_special_flag)
        public LinearLayout tvSpecialFlag;
        @BindView(R.id.tv_presell_flag)
        public LinearLayout tvPresellFlag;
        @BindView(R.id.tv_money)
        public TextView tvMoney;
        @BindView(R.id.tv_money_over)
        public TextView tvMoneyOver;
        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.tv_a_title)
        public TextView tvATitle;
        @BindView(R.id.tv_a_name)
        public TextView tvAName;
        @BindView(R.id.ll_money)
        public LinearLayout llMoney;
        @BindView(R.id.rl_author)
        public RelativeLayout rlAuthor;

        public ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * ButterKnife.bind fills these fields through ColumnAdapter$ViewHolderFoot_ViewBinding, which
     * throws if the footer layout lacks any of these ids.
     */
    public static class ViewHolderFoot extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_line1)
        public RelativeLayout rlLine1;

        @BindView(R.id.rl_line2)
        public RelativeLayout rlLine2;
        @BindView(R.id.tv_tab1)
        public TextView tvTab1;
        @BindView(R.id.tv_tab2)
        public TextView tvTab2;
        @BindView(R.id.line1)
        public View line1;
        @BindView(R.id.line2)
        public View line2;
        @BindView(R.id.rv_catalogue)
        public RecyclerView rvCatalogue;
        @BindView(R.id.rl_introduce)
        public RelativeLayout rlIntroduce;
        @BindView(R.id.iv_head)
        public ImageView ivHead;
        @BindView(R.id.tv_author_name)
        public TextView tvAuthorName;
        @BindView(R.id.rl_introduce2)
        public RelativeLayout rlIntroduce2;
        @BindView(R.id.webview__context_detail)
        public WebView webviewContextdetail;
        @BindView(R.id.tv_author_details)
        public TextView tvAuthorDetails;

        public ViewHolderFoot(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
