/*
 * Renders a chat detail screen as a RecyclerView of six fixed rows, each with its own view type,
 * all filled from one ChatDetailsInfoBean. onCreateViewHolder inflates one layout per position,
 * and onBindViewHolder dispatches to one bind method per holder class. The bind methods attach a
 * shared click handler whose onClick routes by view id to navigation, dialogs or network calls.
 * Follow, unfollow, share and collect requests run on the io scheduler and report back on the main
 * thread, where they change chatInfo and refresh a row. setChatInfo swaps the bean and rebinds
 * everything.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chat.ChatReadersActivity;
import cn.syvedor.gitchat.features.chat.ChatScheduleActivity;
import cn.syvedor.gitchat.features.chat.ChatWXActivity;
import cn.syvedor.gitchat.features.chat.ChatWhatChatsActivity;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsInfoBean;
import cn.syvedor.gitchat.features.chat.bean.ChatReadersBean;
import cn.syvedor.gitchat.features.collect.AddCollectFragment;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.learning.LollipopFixedWebView;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.syvedor.gitchat.view.RatingStarView;
import cn.syvedor.gitchat.view.SDAvatarListLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsHelper;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import unnamed.H5Bridge;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ResponseHelper;
import unnamed.ShareDialog;

public class ChatDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Key passed to ApiClientHolder.getApi by the follow, unfollow and share requests. collectChat
     * passes the literal "ADAPTER" instead.
     */
    private String tag = "ChatDetailsAdapter";

    /**
     * Used for inflation, resources, Glide and starting activities. The back click and collectChat
     * cast it to ChatDetailsActivity, so the adapter must be hosted by that activity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Every row reads from this bean and none checks it for null, so the constructor or
     * setChatInfo must supply one before the first bind. Network callbacks write the follow and
     * collect flags into it in place.
     */
    private ChatDetailsInfoBean chatInfo;

    /**
     * Replaced on every bind. Views bound earlier keep the instance that was current then; this
     * behaves the same because ClickHandler keeps no state of its own and reads chatInfo through
     * the adapter.
     */
    private ClickHandler clickListener;

    public ChatDetailsAdapter(Context context, ChatDetailsInfoBean chatInfo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.chatInfo = chatInfo;
    }

    @Override
    public int getItemCount() {
        // Fixed count: the screen always has the same six sections, positions 0 to 5, whatever
        // chatInfo holds.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {

        // Using the position as the view type gives each section its own holder class. A recycled
        // holder is therefore only ever reused at its own position.
        return position;
    }

    @TargetApi(23)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        clickListener = new ClickHandler();
        // Dispatch goes by holder class. Because type equals position, ViewHolder0 always sits at
        // position 0, and so on up to ViewHolder5 at position 5.
        if (holder instanceof ViewHolder0) {  //处理 头部
            bindHeader((ViewHolder0) holder);
        } else if (holder instanceof ViewHolder1) {
            bindStatus((ViewHolder1) holder);
        } else if (holder instanceof ViewHolder2) {
            bindIntroduce((ViewHolder2) holder);
        } else if (holder instanceof ViewHolder3) {
            bindAuthor((ViewHolder3) holder);
        } else if (holder instanceof ViewHolder4) {
            bindBackground((ViewHolder4) holder);
        } else if (holder instanceof ViewHolder5) {
            bindWhatIsChat((ViewHolder5) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type, which equals the position. Values 0 to 4 pick their own layout, and
        // anything else, in practice 5, gets chat_details_item5.
        if (i == 0) {
            View view = inflater.inflate(R.layout.chat_details_item0, viewGroup, false);
            return new ViewHolder0(view);
        } else if (i == 1) {
            View view = inflater.inflate(R.layout.chat_details_item1, viewGroup, false);
            return new ViewHolder1(view);
        } else if (i == 2) {
            View view = inflater.inflate(R.layout.chat_details_item2, viewGroup, false);
            return new ViewHolder2(view);
        } else if (i == 3) {
            View view = inflater.inflate(R.layout.chat_details_item3, viewGroup, false);
            return new ViewHolder3(view);
        } else if (i == 4) {
            View view = inflater.inflate(R.layout.chat_details_item4, viewGroup, false);
            return new ViewHolder4(view);
        } else {
            View view = inflater.inflate(R.layout.chat_details_item5, viewGroup, false);
            return new ViewHolder5(view);
        }
    }

    /**
     * Non-static so it can read context and chatInfo and call the private request methods. It
     * switches on the clicked view's id; an id with no case falls through to the tracking call
     * only.
     */
    public class ClickHandler implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.whatischat: {
                    Intent intent = new Intent(context, ChatWhatChatsActivity.class);
                    context.startActivity(intent);
                    break;
                }
                // The author name and avatar in the header row, and the name and avatar in the
                // author row, all lead to openAuthorPage.
                case R.id.tv_author_name:
                case R.id.tv_author_header3:
                case R.id.iv_author_header:
                case R.id.iv_author_header3: {
                    openAuthorPage();
                    break;
                }
                case R.id.tv_add_qun:
                case R.id.iv_add_qun: {
                    // Group entry requires a subscription. Otherwise only a toast appears and
                    // joinGroup is not reached.
                    if (chatInfo.getSubscribed()) {
                        joinGroup();
                    } else {
                        ToastUtilKt.toast("请先购买本 Chat");
                    }
                    break;
                }
                // Closes the hosting screen. The cast throws ClassCastException if context is not
                // a ChatDetailsActivity.
                case R.id.iv_back_white:
                    ((ChatDetailsActivity) context).finish();
                    break;
                // Every reader avatar strip, its container and its arrow open ChatReadersActivity.
                // The chat id is stored under "id" in a bundle passed as the "data" extra.
                case R.id.ll_show_header1:
                case R.id.ll_show_header2:
                case R.id.iv_sd_next2:
                case R.id.sd_headers1:
                case R.id.sd_headers2:
                case R.id.iv_sd_next1: {
                    Intent intent = new Intent(context, ChatReadersActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("id", chatInfo.getId());
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    break;
                }
                case R.id.iv_share_white:
                    requestShareInfo();
                    break;
                case R.id.ll_detail1: {
                    Intent intent = new Intent(context, ChatScheduleActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast lets the list go into the bundle. At run time it throws
                    // ClassCastException unless the list object is Serializable, as an ArrayList
                    // is.
                    bundle.putSerializable("Schedule", (Serializable) chatInfo.getStatePointList());
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    break;
                }
                case R.id.ll_tag_yanxuan: {
                    // Shows a fixed-text dialog with a positive button. Closing it changes nothing
                    // in chatInfo.
                    new MaterialDialog.Builder(context)
                            .title("严选标准")
                            .content("1. 原创\n" +
                                    "2. 评审团老师评分在 7 分以上\n" +
                                    "3. 无严重投诉\n" +
                                    "4. 有理有据，内容能达到满足读者内心的某些预期 （偏主观的判断）\n" +
                                    "5. 读者订阅量 （参考）")
                            .positiveText("知道了")
                            .negativeText("")
                            .neutralText("")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which != DialogAction.NEUTRAL && which != DialogAction.POSITIVE) {
                                        DialogAction action = DialogAction.NEGATIVE;
                                    }

                                }
                            }).show();
                    break;
                }
                case R.id.tv_author_star: {
                    // Toggles based on the cached follow flag. The flag and row 3 change only
                    // after the server confirms, inside followAuthor or unfollowAuthor.
                    if (chatInfo.getAuthor().isFollowed()) {
                        unfollowAuthor(chatInfo.getAuthor().getAuthorId());
                    } else {
                        followAuthor(chatInfo.getAuthor().getAuthorId());
                    }
                    break;
                }
            }
            // Runs after the switch for every click, matched or not.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * Sends a follow request with the given author id as customerId. Without a login it calls
     * openLogin(3) and sends nothing. Only a reply with code 200 and data status 0 counts as
     * success; any other reply, and any error, leaves chatInfo and the button unchanged.
     */
    private void followAuthor(String id) {
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(3);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("customerId", id);
        // The request runs on the io scheduler and its callbacks run on the main thread, which
        // notifyItemChanged below needs.
        ApiClientHolder.getApi(tag).follow(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(NormalBean normalBean) {
                if (normalBean.getCode() == 200 && normalBean.getData().getStatus() == 0) {
                    ResponseHelper.showToast(context, "已关注", Toast.LENGTH_SHORT);
                    chatInfo.getAuthor().setFollowed(true);
                    // Position 3 is the author row, whose follow button reads isFollowed in
                    // bindAuthor. The header row shows no follow state, so it is not refreshed.
                    notifyItemChanged(3);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Same request shape and success test as followAuthor, but with unfollow and no login check.
     * On success the flag is cleared and row 3 is redrawn before the toast.
     */
    private void unfollowAuthor(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", id);
        ApiClientHolder.getApi(tag).unfollow(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(NormalBean normalBean) {
                if (normalBean.getCode() == 200 && normalBean.getData().getStatus() == 0) {
                    chatInfo.getAuthor().setFollowed(false);
                    notifyItemChanged(3);
                    ResponseHelper.showToast(context, "取消关注", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Collecting requires a login; otherwise it calls openLogin(2) and returns. It first loads the
     * user's collect list, then shows AddCollectFragment fed with that list and the chat id. Only
     * the fragment's success callback marks chatInfo as collected, and a failed list request shows
     * nothing.
     */
    private void collectChat() {
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(2);
            return;
        }
        ApiClientHolder.getApi("ADAPTER").getCollectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectListListBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CollectListListBean value) {

                        ChatDetailsActivity mActivity = (ChatDetailsActivity) context;
                        AddCollectFragment addCollectFragment = AddCollectFragment.newInstance(123L);
                        addCollectFragment.setActivityData(value, chatInfo.getId(), 1);
                        addCollectFragment.setTitleAndListener(chatInfo.getTitle(), new AddCollectFragment.AddSuccessListener() {
                            @Override
                            public void onAddSuccess() {
                                // Local flag only. It is set when AddCollectFragment reports
                                // success, not when the dialog opens.
                                chatInfo.setIsCollected(1);
                            }
                        });
                        // Shown through the activity's support fragment manager, so context must
                        // be a ChatDetailsActivity here too.
                        addCollectFragment.show(mActivity.getSupportFragmentManager(), "Dialog");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Asks the server for share data, with the chat id as activityId. A network error ends in a
     * toast. A reply that ResponseHelper.checkResponseError flags ends with no dialog, and any
     * other reply opens the share dialog.
     */
    private void requestShareInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", chatInfo.getId());
        ApiClientHolder.getApi(tag).getShareInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareBean>() {

            @Override
            public void onError(Throwable e) {
                ToastUtilKt.toast("获取分享信息失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ShareBean shareBean) {
                if (ResponseHelper.checkResponseError(context, shareBean)) {
                    return;
                }
                shareBean.getData().getStatus();
                showShareDialog(shareBean);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Hands the chat bean and the share data to ShareDialog. Its collect action runs the full
     * collectChat flow, while its cancel-collect action here only resets the local flag to 0.
     */
    private void showShareDialog(ShareBean shareBean) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.init(chatInfo, shareBean);
        shareDialog.setListener(new ShareDialog.Listener() {
            @Override
            public void onCollect() {
                collectChat();
            }

            @Override
            public void onCancelCollect() {
                chatInfo.setIsCollected(0);
            }
        });
        shareDialog.show();
    }

    /**
     * Opens AuthorActivity only when both the author url and the author id text are non-empty,
     * passing them as "id" and "url" in a bundle under "data". It then reports the click to
     * analytics with the author name and a fixed page label.
     */
    private void openAuthorPage() {
        String authorUrl = chatInfo.getAuthorUrl();
        String authorId = "" + chatInfo.getAuthor().getAuthorId();
        if (TextUtils.isEmpty(authorUrl)) {
            return;
        }
        if (TextUtils.isEmpty(authorId)) {
            return;
        }
        Intent intent = new Intent(context, AuthorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", authorId);
        bundle.putString("url", authorUrl);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
        //上报 进入详情 统计
        AnalyticsHelper.trackAuthorClick(authorId, chatInfo.getAuthor().getAuthorName(), "Chat 详情页");

    }

    /**
     * Opens ChatWXActivity only when both the QR code and the QR url are non-null and non-empty,
     * passing them as "code" and "qr" in a bundle under "data". Otherwise it shows an error toast.
     */
    private void joinGroup() {
        if (chatInfo.getQrCode() != null && chatInfo.getQrUrl() != null && !TextUtils.isEmpty(chatInfo.getQrCode()) && !TextUtils.isEmpty(chatInfo.getQrUrl())) {
            Intent intent = new Intent(context, ChatWXActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("code", "" + chatInfo.getQrCode());
            bundle.putString("qr", "" + chatInfo.getQrUrl());
            intent.putExtra("data", bundle);
            context.startActivity(intent);
        } else {
            ToastUtilKt.toast("入群信息异常,请联系客服");
        }
    }

    /**
     * Configures the introduction web view each time its row binds. It exposes H5Bridge to page
     * script and enables script, DOM storage, database and file access. Wide pages are fitted to
     * the screen, with pinch zoom but no on-screen zoom buttons. It also installs clients that
     * pass the page body to the bridge, send links to WebViewActivity and stop on certificate
     * errors.
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView(final WebView webView) {
        // The name "android" makes the bridge visible to page script as window.android. The call
        // in onPageFinished depends on it, so renaming one side breaks the other.
        webView.addJavascriptInterface(new H5Bridge(context), "android");

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        mWebSettings.setAllowFileAccess(true);
        // Overview mode combined with a wide viewport lays the page out at its own width and then
        // zooms out to fit the view.
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDomStorageEnabled(true);

        webView.setFocusable(false);
        // Android 5.0及以上，WebView默认不支持Mixed Content
        // MIXED_CONTENT_ALWAYS_ALLOW: 允许从任何来源加载内容
        // MIXED_CONTENT_NEVER_ALLOW: 不允许Https加载Http的内容，即不允许从安全环境下获取不安全环境下的内容
        // MIXED_CONTENT_COMPATIBILITY_MODE: 当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置 Client 。
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView view, final String url) {
                //注意调用的JS方法名要对应上
                view.loadUrl("javascript:window.android.showSource(document.getElementsByTagName('body')[0].innerHTML);");

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {


                String s = error.toString();
                int l = error.getErrorCode();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书出错时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every non-null url is claimed by returning true, so the web view never navigates
                // itself. Urls starting with # open nothing new. All others open in
                // WebViewActivity, with the url under "URL" in a bundle passed as "URLBUNDLE".
                if (url != null) {
                    if (url.startsWith("#")) {

                        super.shouldOverrideUrlLoading(view, url);
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", url);
                        intent.putExtra("URLBUNDLE", bundle);
                        context.startActivity(intent);
                    }
                    return true;
                } else {
                    // A null url goes to the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String message = "onReceivedTitle: " + title;

            }
        });

    }

    /**
     * Replaces the bean and rebinds all six rows. Pending request callbacks read the field when
     * they fire, so a reply that arrives after this call updates the new bean.
     */
    public void setChatInfo(ChatDetailsInfoBean chatInfo) {
        this.chatInfo = chatInfo;
        notifyDataSetChanged();
    }

    /**
     * Fills the header row with the title, author name, circular avatar, tag block, price and
     * rating. It wires clicks for the back, share, author-name, avatar and tag views.
     */
    private void bindHeader(ViewHolder0 viewHolder0) {
        String chatTitle = chatInfo.getTitle();
        String chatAuthorRView = chatInfo.getAuthor().getThumbImage();
        String chatAuthorName = chatInfo.getAuthor().getAuthorName();
        Float chatAuthorStar = chatInfo.getAuthor().getRatingScore();
        int chatYanxuan = chatInfo.getYanxuan();
        float price = chatInfo.getPrice();
        int type = chatInfo.getType();
        // Loads the avatar as a bitmap without animation, showing the headsculpture placeholder
        // meanwhile. Overriding setResource wraps the bitmap in a circular RoundedBitmapDrawable
        // instead of setting it as is.
        Glide.with(context).load(chatAuthorRView).asBitmap().placeholder(R.mipmap.headsculpture).dontAnimate().into(new BitmapImageViewTarget(viewHolder0.ivAuthorHeader) {
            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                viewHolder0.ivAuthorHeader.setImageDrawable(circularBitmapDrawable);
            }
        });

        viewHolder0.tvAuthorName.setText(chatAuthorName);
        viewHolder0.tvChatTitle.setText(chatTitle);
        viewHolder0.tvAuthorName.setOnClickListener(clickListener);
        // The tag block shows only when the flag equals 1; any other value hides it.
        if (chatYanxuan == 1) {
            viewHolder0.llTagYanxuan.setVisibility(View.VISIBLE);
        } else {
            viewHolder0.llTagYanxuan.setVisibility(View.GONE);
        }
        viewHolder0.llTagYanxuan.setOnClickListener(clickListener);
        // Concatenating a float prints at least one decimal place: 9.9f shows "9.9" and 10f shows
        // "10.0".
        viewHolder0.tvPrice.setText("" + price);
        // For a price of zero or less, the printed price is blanked and tv_price_first shows the
        // free text in the main colour at size 18. tvPriceFree is hidden.
        if (price <= 0) {
            viewHolder0.tv_price_first.setText("免费");
            viewHolder0.tv_price_first.setTextColor(context.getResources().getColor(R.color.main_color));
            viewHolder0.tv_price_first.setTextSize(18);
            viewHolder0.tvPrice.setText("");
            viewHolder0.tvPriceFree.setVisibility(View.GONE);
        }
        // The null check runs first, so the comparison never unboxes null. A score of 4.4 hides
        // the star block; 4.5 shows it with the text "4.5" and the star view set to 4.5.
        if (chatAuthorStar == null || chatAuthorStar < 4.5) {
            viewHolder0.tvStar.setText("");
            viewHolder0.llStar.setVisibility(View.GONE);

        } else {
            viewHolder0.llStar.setVisibility(View.VISIBLE);
            viewHolder0.tvStar.setText("" + chatAuthorStar);
            viewHolder0.rsv_star.setRating(chatAuthorStar);
        }
        viewHolder0.ivBackWhite.setOnClickListener(clickListener);
        viewHolder0.ivShareWhite.setOnClickListener(clickListener);

        Boolean isSubscribed = chatInfo.getSubscribed();
        String qrUrl = chatInfo.getQrUrl();
        String qrCode = chatInfo.getQrCode();
        if (isSubscribed && !TextUtils.isEmpty(qrUrl)) {
            TextUtils.isEmpty(qrCode);
        }
        viewHolder0.ivAuthorHeader.setOnClickListener(clickListener);

    }

    /**
     * Fills the status row with the status text, reader counts, avatar strips, progress bar and
     * group section. Later steps override earlier visibility and colour choices, so order matters:
     * generic settings come first, then the status switch, then the free-chat overrides at the
     * end.
     */
    private void bindStatus(ViewHolder1 viewHolder1) {
        String statusCN = chatInfo.getStateCN();
        String statusCNParse = chatInfo.getStateCNParse();
        int status = chatInfo.getState();
        int readersNum = chatInfo.getReadersNum();
        int minNum = (int) chatInfo.getReader_limit();
        int readerRate = (int) chatInfo.getReaderRate();
        int type = chatInfo.getType();
        int wxMinNum = chatInfo.getCommunicateThreshold();
        String wxFinshTime = chatInfo.getCommunicateThresholdDate();

        ArrayList<ChatReadersBean> chatReaderList = chatInfo.getSameChatreaders();

        // Splits a template such as "Ends in {{3}} days" into "Ends in ", "3" and " days", shown
        // in three views with the middle one padded by spaces. Only the first placeholder is used.
        // The -1 limit keeps trailing empty pieces, so "Ends in {{3}}" yields an empty third part
        // instead of an index error.
        if (statusCNParse != null && statusCNParse.contains("{{") && statusCNParse.contains("}}")) {
            String text1 = statusCNParse.split("\\{\\{")[0];
            String text2 = statusCNParse.split("\\}\\}", -1)[1];
            String text3 = statusCNParse.split("\\{\\{", -1)[1].split("\\}\\}", -1)[0];
            viewHolder1.tvStatusCn1.setText(text1);
            viewHolder1.tvStatusCn2.setText(" " + text3 + " ");
            viewHolder1.tvStatusCn3.setText(text2);
        } else {
            // Without a template containing both markers, the plain status text fills the first
            // view and the other two are cleared.
            viewHolder1.tvStatusCn1.setText(statusCN);
            viewHolder1.tvStatusCn2.setText("");
            viewHolder1.tvStatusCn3.setText("");
        }

        // Both counts show the same reader total. The progress set here from readerRate is
        // replaced below when status is 1 or -1.
        viewHolder1.tvHavenum1.setText("" + readersNum);
        viewHolder1.tvHavenum2.setText("" + readersNum);
        viewHolder1.tvMinNum.setText("" + minNum);
        viewHolder1.progressBar1.setProgress(readerRate);
        // With a non-empty reader list, both avatar strips, their arrows and the tap targets are
        // activated and the placeholder texts are hidden. Without a list the strips are hidden,
        // and the placeholders appear only when readersNum is 0. A positive count with no list
        // leaves both areas blank.
        if (chatReaderList != null && chatReaderList.size() > 0) {

            bindReaderHeaders1(viewHolder1, chatReaderList);
            bindReaderHeaders2(viewHolder1, chatReaderList);
            viewHolder1.tvHeaders1.setVisibility(View.INVISIBLE);
            viewHolder1.tvHeaders2.setVisibility(View.INVISIBLE);
            viewHolder1.sdHeaders1.setVisibility(View.VISIBLE);
            viewHolder1.sdHeaders2.setVisibility(View.VISIBLE);
            viewHolder1.ivDetail1.setVisibility(View.VISIBLE);
            viewHolder1.ivDetail2.setVisibility(View.VISIBLE);

            viewHolder1.sdHeaders1.setOnClickListener(clickListener);
            viewHolder1.sdHeaders2.setOnClickListener(clickListener);
            viewHolder1.ivDetail1.setOnClickListener(clickListener);
            viewHolder1.ivDetail2.setOnClickListener(clickListener);
            viewHolder1.llShowHeader.setOnClickListener(clickListener);
            viewHolder1.llShowHeader2.setOnClickListener(clickListener);
            viewHolder1.sdHeaders1.setClickable(true);
            viewHolder1.sdHeaders2.setClickable(true);
        } else {
            if (readersNum == 0) {
                viewHolder1.tvHeaders1.setVisibility(View.VISIBLE);
                viewHolder1.tvHeaders2.setVisibility(View.VISIBLE);
                viewHolder1.ivDetail1.setVisibility(View.INVISIBLE);
                viewHolder1.ivDetail2.setVisibility(View.INVISIBLE);
            } else {
                viewHolder1.tvHeaders1.setVisibility(View.INVISIBLE);
                viewHolder1.tvHeaders2.setVisibility(View.INVISIBLE);
                viewHolder1.ivDetail1.setVisibility(View.INVISIBLE);
                viewHolder1.ivDetail2.setVisibility(View.INVISIBLE);
            }
            viewHolder1.sdHeaders1.setVisibility(View.INVISIBLE);
            viewHolder1.sdHeaders2.setVisibility(View.INVISIBLE);
        }
        // Negative status values colour the status text red and all others gray. The -1 case
        // recolours it again inside the switch.
        if (status < 0) {
            viewHolder1.tvStatusCn1.setTextColor(context.getResources().getColor(R.color.red_d0021b));
        } else {
            viewHolder1.tvStatusCn1.setTextColor(context.getResources().getColor(R.color.gray_333742));
        }
        // Only statuses 1 and -1 set the count block and progress bar visible, with the gray
        // drawable for -1 and the other drawable for 1.
        if (status == 1 || status == -1) {
            viewHolder1.llNum.setVisibility(View.VISIBLE);
            viewHolder1.progressBar1.setVisibility(View.VISIBLE);
            if (status == -1) {
                viewHolder1.progressBar1.setProgressDrawable(context.getDrawable(R.drawable.progress_scale_gray));
            } else {
                viewHolder1.progressBar1.setProgressDrawable(context.getDrawable(R.drawable.progress_scale_new));
            }
        }
        // Zero readers hides the second count, tvGuding, the second strip and its arrow, and shows
        // the second placeholder. This overrides what the reader-list branch set above.
        if (readersNum == 0) {
            viewHolder1.tvHavenum2.setVisibility(View.GONE);
            viewHolder1.tvGuding.setVisibility(View.GONE);
            viewHolder1.sdHeaders2.setVisibility(View.GONE);
            viewHolder1.ivDetail2.setVisibility(View.GONE);
            viewHolder1.tvHeaders2.setVisibility(View.VISIBLE);
        }

        // The numeric status decides the visibility of rl1, rl2 and the group section. 2 falls
        // through to 3, 0 shares the default branch, and -3 and 6 share one branch.
        switch (status) {
            case -3:
            case 6:
                viewHolder1.ll1.setVisibility(View.GONE);
                viewHolder1.rl1.setVisibility(View.GONE);
                viewHolder1.rl2.setVisibility(View.VISIBLE);
                viewHolder1.rlQun.setVisibility(View.GONE);
                viewHolder1.tvWxMiaoshu.setVisibility(View.GONE);
                break;
            case -1:
                viewHolder1.rl1.setVisibility(View.VISIBLE);
                viewHolder1.rl2.setVisibility(View.GONE);
                // Type 0 adds the end date, the two thresholds and the triangle marker, and uses
                // the two-stage progress formula below. Other types use a plain ratio against the
                // reader limit.
                if (type == 0) {
                    viewHolder1.llNum3.setVisibility(View.VISIBLE);
                    viewHolder1.ivTriangle1.setVisibility(View.VISIBLE);
                    viewHolder1.tvEndDate.setVisibility(View.VISIBLE);
                    viewHolder1.tvEndDate.setText(wxFinshTime + "前");


                    viewHolder1.tvWxMinNum.setText("" + wxMinNum);
                    viewHolder1.tvMinNum.setText("" + minNum);

                    // Integer arithmetic with minNum 20 and wxMinNum 50: 10 readers give
                    // 10*100/20/2 = 25. 30 readers take the first branch and give 100 - 20*100/50
                    // = 60, and 50 readers give 100.
                    int viwwidth = 100;
                    if (readersNum >= minNum || minNum <= 0) {
                        viwwidth = 100 - (wxMinNum - readersNum) * 100 / wxMinNum;
                    } else {
                        if (minNum > 0) {
                            viwwidth = readersNum * 100 / minNum / 2;
                        } else {
                            viwwidth = 100 - (wxMinNum - readersNum) * 100 / wxMinNum;
                        }
                    }
                    viewHolder1.progressBar1.setProgress(viwwidth);
                } else {
                    viewHolder1.llNum3.setVisibility(View.GONE);
                    viewHolder1.ivTriangle1.setVisibility(View.GONE);
                    viewHolder1.tvEndDate.setVisibility(View.GONE);
                    // Plain ratio against the reader limit: 15 of 20 gives 75 and 20 of 20 gives
                    // 100 through the ratio. 21 readers, or a limit of 0 or less, give 100
                    // directly.
                    int viwwidth = 100;
                    if (readersNum > minNum || minNum <= 0) {
                        viwwidth = 100;
                    } else {
                        if (minNum > 0) {
                            viwwidth = readersNum * 100 / minNum;
                        } else {
                            viwwidth = 0;
                        }
                    }
                    viewHolder1.progressBar1.setProgress(viwwidth);
                }
                // For -1 the bar always ends gray, the first count red and the status text in the
                // second gray, whatever the generic steps above chose.
                viewHolder1.progressBar1.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_scale_gray));
                viewHolder1.tvHavenum1.setTextColor(context.getResources().getColor(R.color.red_CA0C16));
                viewHolder1.tvStatusCn1.setTextColor(context.getResources().getColor(R.color.gray_828794));
                break;
            // Same layout and progress arithmetic as the -1 case, keeping the drawable and colours
            // chosen above.
            case 1:
                viewHolder1.rl1.setVisibility(View.VISIBLE);
                viewHolder1.rl2.setVisibility(View.GONE);


                if (type == 0) {
                    viewHolder1.llNum3.setVisibility(View.VISIBLE);
                    viewHolder1.ivTriangle1.setVisibility(View.VISIBLE);
                    viewHolder1.tvEndDate.setVisibility(View.VISIBLE);
                    viewHolder1.tvEndDate.setText(wxFinshTime + "前");


                    viewHolder1.tvWxMinNum.setText("" + wxMinNum);
                    viewHolder1.tvMinNum.setText("" + minNum);

                    int viwwidth = 100;
                    if (readersNum >= minNum || minNum <= 0) {
                        viwwidth = 100 - (wxMinNum - readersNum) * 100 / wxMinNum;
                    } else {
                        if (minNum > 0) {
                            viwwidth = readersNum * 100 / minNum / 2;
                        } else {
                            viwwidth = 100 - (wxMinNum - readersNum) * 100 / wxMinNum;
                        }
                    }
                    viewHolder1.progressBar1.setProgress(viwwidth);
                } else {
                    viewHolder1.llNum3.setVisibility(View.GONE);
                    viewHolder1.ivTriangle1.setVisibility(View.GONE);
                    viewHolder1.tvEndDate.setVisibility(View.GONE);

                    int viwwidth = 100;
                    if (readersNum > minNum || minNum <= 0) {
                        viwwidth = 100;
                    } else {
                        if (minNum > 0) {
                            viwwidth = readersNum * 100 / minNum;
                        } else {
                            viwwidth = 0;
                        }
                    }
                    viewHolder1.progressBar1.setProgress(viwwidth);
                }
                break;

            // 2 has no statements of its own and runs the 3 branch.
            case 2:

            case 3:
                viewHolder1.rl1.setVisibility(View.GONE);
                viewHolder1.rl2.setVisibility(View.VISIBLE);

                if (type == 0) {

                    // The group controls appear once readers reach the group threshold. With a
                    // threshold of 50, 50 readers show the join icon and text wired to the click
                    // handler. 49 readers show the description with the date and threshold
                    // instead.
                    if (readersNum >= wxMinNum) {
                        viewHolder1.tvWxStatus.setText("等待微信群答疑");
                        viewHolder1.tvWxMiaoshu.setText("作者已创建微信交流答疑群");
                        viewHolder1.ivAddQun.setVisibility(View.VISIBLE);
                        viewHolder1.tvAddQun.setVisibility(View.VISIBLE);
                        viewHolder1.ivAddQun.setOnClickListener(clickListener);
                        viewHolder1.tvAddQun.setOnClickListener(clickListener);
                    } else {
                        viewHolder1.tvWxStatus.setText("微信群答疑");
                        viewHolder1.tvWxMiaoshu.setText(wxFinshTime + " 前订阅人数满 " + wxMinNum + " 开启群答疑");
                        viewHolder1.ivAddQun.setVisibility(View.GONE);
                        viewHolder1.tvAddQun.setVisibility(View.GONE);
                    }

                } else {
                    // Non-zero types hide the group section and its description.
                    viewHolder1.rlQun.setVisibility(View.GONE);
                    viewHolder1.tvWxMiaoshu.setVisibility(View.GONE);
                }

                break;

            case 5:
                viewHolder1.rl1.setVisibility(View.GONE);
                viewHolder1.rl2.setVisibility(View.VISIBLE);
                viewHolder1.rlQun.setVisibility(View.GONE);
                viewHolder1.tvWxMiaoshu.setVisibility(View.GONE);
                break;
            // 0, and any status not listed, hides both rl1 and rl2.
            case 0:
            default:
                viewHolder1.rl1.setVisibility(View.GONE);
                viewHolder1.rl2.setVisibility(View.GONE);
                break;
        }

        // Free chats override the switch: ll1 and the group section are hidden, and rl2 ends up
        // visible. Zero readers again swaps the second count for its placeholder.
        if (chatInfo.getPrice() <= 0) { //免费chat
            viewHolder1.ll1.setVisibility(View.GONE);
            viewHolder1.rl2.setVisibility(View.GONE);
            viewHolder1.rl2.setVisibility(View.VISIBLE);
            viewHolder1.rlQun.setVisibility(View.GONE);
            viewHolder1.tvWxMiaoshu.setVisibility(View.GONE);
            if (readersNum == 0) {

                viewHolder1.tvHavenum2.setVisibility(View.GONE);
                viewHolder1.tvGuding.setVisibility(View.GONE);
                viewHolder1.tvHeaders2.setVisibility(View.VISIBLE);
            }
        }
        viewHolder1.llDetail1.setOnClickListener(clickListener);
    }


    /**
     * The description string goes straight to loadUrl, so it must be a loadable url. setupWebView
     * then reapplies the settings and clients on every bind of this row.
     */
    private void bindIntroduce(ViewHolder2 viewHolder2) {
        String chatInfoIntroduce = chatInfo.getDescription();
        viewHolder2.webChatIntroduce.loadUrl(chatInfoIntroduce);
        setupWebView(viewHolder2.webChatIntroduce);
    }

    /**
     * Fills the author row with a circular avatar, the name and a follow button whose look comes
     * from the cached follow flag. This is the row that followAuthor and unfollowAuthor refresh
     * through notifyItemChanged(3).
     */
    private void bindAuthor(ViewHolder3 viewHolder3) {
        String chatAuthorRView = chatInfo.getAuthor().getThumbImage();
        String chatAuthorName = chatInfo.getAuthor().getAuthorName();
        Glide.with(context).load(chatAuthorRView).asBitmap().placeholder(R.mipmap.headsculpture).dontAnimate().into(new BitmapImageViewTarget(viewHolder3.ivAuthorHeader3) {
            @Override
            public void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                viewHolder3.ivAuthorHeader3.setImageDrawable(circularBitmapDrawable);
            }
        });
        viewHolder3.tvAuthorHeader3.setText(chatAuthorName);
        // Unboxed in the if below. Followed shows the gray button; otherwise the main-colour
        // button shows. In both states a tap goes through the handler's toggle.
        Boolean guanzu = chatInfo.getAuthor().isFollowed();
        if (guanzu) {
            viewHolder3.tvAuthorStar.setBackground(context.getResources().getDrawable(R.drawable.add_bg_gray_guanzhu));
            viewHolder3.tvAuthorStar.setTextColor(context.getResources().getColor(R.color.gray_989CA8));
            viewHolder3.tvAuthorStar.setText("已关注");
        } else {
            viewHolder3.tvAuthorStar.setBackground(context.getResources().getDrawable(R.drawable.add_bg_gray));
            viewHolder3.tvAuthorStar.setTextColor(context.getResources().getColor(R.color.main_color));
            viewHolder3.tvAuthorStar.setText("关注");
        }
        viewHolder3.tvAuthorStar.setOnClickListener(clickListener);
        viewHolder3.tvAuthorHeader3.setOnClickListener(clickListener);
        viewHolder3.ivAuthorHeader3.setOnClickListener(clickListener);

    }

    /**
     * Shows the author's background text as plain text.
     */
    private void bindBackground(ViewHolder4 viewHolder4) {
        String authorBackground = chatInfo.getAuthor().getAuthorBackground();
        viewHolder4.tvBg.setText(authorBackground);
    }

    /**
     * The last row only needs its click target; this binding sets no text.
     */
    private void bindWhatIsChat(ViewHolder5 viewHolder5) {
        viewHolder5.whatischat.setOnClickListener(clickListener);
    }

    /**
     * Registers a callback that SDAvatarListLayout invokes with its avatar views, and fills them
     * right-aligned, first reader rightmost. With 5 views and 3 readers, firstShown is 2: views 0
     * and 1 are hidden, and views 2, 3 and 4 take readers 2, 1 and 0. With 7 readers, firstShown
     * is -2, so view 0 gets reader 4 and view 4 gets reader 0; only the first five readers appear.
     */
    private void bindReaderHeaders1(ViewHolder1 holder, ArrayList<ChatReadersBean> headerList) {

        holder.sdHeaders1.setAvatarListListener(new SDAvatarListLayout.AvatarListListener() {
            @Override
            public void onAvatarsLaidOut(List<View> list) {

                final int size = headerList.size();
                int viewCount = list.size();
                // 头像靠右排列，最右边的是第一位读者
                int firstShown = viewCount - size;

                for (int x = 0; x < viewCount; x++) {
                    if (x < firstShown) {
                        list.get(x).setVisibility(View.GONE);
                    } else {
                        int index = size - (x - firstShown) - 1;
                        // Each avatar view must contain sd_iv and sd_vip children. The badge
                        // follows the reader's isVip flag.
                        final ImageView avatar = list.get(x).findViewById(R.id.sd_iv);
                        ImageView sdVip = list.get(x).findViewById(R.id.sd_vip);
                        Glide.with(context).load(headerList.get(index).getReaderThumbImage()).asBitmap().placeholder(R.mipmap.headsculpture).dontAnimate().into(new BitmapImageViewTarget(avatar) {
                            @Override
                            public void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                avatar.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                        String name = headerList.get(index).getReaderThumbImage();
                        if (headerList.get(index).isVip()) {
                            sdVip.setVisibility(View.VISIBLE);
                        } else {
                            sdVip.setVisibility(View.GONE);
                        }
                        list.get(x).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Same placement rule and badge logic as bindReaderHeaders1, applied to the second strip.
     */
    private void bindReaderHeaders2(ViewHolder1 holder, ArrayList<ChatReadersBean> headerList) {

        holder.sdHeaders2.setAvatarListListener(new SDAvatarListLayout.AvatarListListener() {
            @Override
            public void onAvatarsLaidOut(List<View> list) {

                final int size = headerList.size();
                int viewCount = list.size();
                // 头像靠右排列，最右边的是第一位读者
                int firstShown = viewCount - size;

                for (int x = 0; x < viewCount; x++) {
                    if (x < firstShown) {
                        list.get(x).setVisibility(View.GONE);
                    } else {
                        int index = size - (x - firstShown) - 1;
                        final ImageView avatar = list.get(x).findViewById(R.id.sd_iv);
                        ImageView sdVip = list.get(x).findViewById(R.id.sd_vip);
                        Glide.with(context).load(headerList.get(index).getReaderThumbImage()).asBitmap().placeholder(R.mipmap.headsculpture).dontAnimate().into(new BitmapImageViewTarget(avatar) {
                            @Override
                            public void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                avatar.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                        if (headerList.get(index).isVip()) {
                            sdVip.setVisibility(View.VISIBLE);
                        } else {
                            sdVip.setVisibility(View.GONE);
                        }
                        list.get(x).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public static class ViewHolder0 extends RecyclerView.ViewHolder {
        @BindView(R.id.price_bg)
        public LinearLayout price_bg;
        @BindView(R.id.iv_back_white)
        public ImageView ivBackWhite;
        @BindView(R.id.iv_share_white)
        public ImageView ivShareWhite;
        @BindView(R.id.iv_author_header)
        public ImageView ivAuthorHeader;
        @BindView(R.id.rsv_star)
        public RatingStarView rsv_star;
        @BindView(R.id.tv_chat_title)
        public TextView tvChatTitle;
        @BindView(R.id.tv_author_name)
        public TextView tvAuthorName;
        @BindView(R.id.tv_star)
        public TextView tvStar;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_price_free)
        public TextView tvPriceFree;
        @BindView(R.id.bg)
        public ImageView bg;
        @BindView(R.id.rl_header)
        public RelativeLayout rlHeader;
        @BindView(R.id.rl_all)
        public RelativeLayout rlAll;
        @BindView(R.id.ll_tag_yanxuan)
        public LinearLayout llTagYanxuan;
        @BindView(R.id.tv_price_first)
        public TextView tv_price_first;  //免费
        @BindView(R.id.ll_star)
        public LinearLayout llStar;

        public LinearLayout llRoot;

        public ViewHolder0(View view) {
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class and runs its constructor. The
            // Unbinder it returns is not kept, so this code never calls unbind.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Status row views. Several field names differ from their ids: llShowHeader for
     * ll_show_header1, ivDetail1 for iv_sd_next1 and ivDetail2 for iv_sd_next2. ClickHandler
     * matches ids, not field names.
     */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status_cn1)
        public TextView tvStatusCn1;
        @BindView(R.id.tv_status_cn2)
        public TextView tvStatusCn2;
        @BindView(R.id.tv_status_cn3)
        public TextView tvStatusCn3;

        @BindView(R.id.ll_detail1)
        public LinearLayout llDetail1;
        @BindView(R.id.ll1)
        public LinearLayout ll1;
        @BindView(R.id.progressBar1)
        public ProgressBar progressBar1;
        @BindView(R.id.iv_triangle1)
        public ImageView ivTriangle1;
        @BindView(R.id.iv_triangle2)
        public ImageView ivTriangle2;
        @BindView(R.id.tv_havenum1)
        public TextView tvHavenum1;
        @BindView(R.id.tv_min_num)
        public TextView tvMinNum;
        @BindView(R.id.tv_wx_min_num)
        public TextView tvWxMinNum;
        @BindView(R.id.ll_num)
        public LinearLayout llNum;
        @BindView(R.id.ll_num1)
        public RelativeLayout llNum1;
        @BindView(R.id.ll_num2)
        public RelativeLayout llNum2;
        @BindView(R.id.ll_num3)
        public RelativeLayout llNum3;
        @BindView(R.id.tv_end_date)
        public TextView tvEndDate;
        @BindView(R.id.ll_show_header1)
        public RelativeLayout llShowHeader;
        @BindView(R.id.rl1)
        public RelativeLayout rl1;
        @BindView(R.id.tv_wx_status)
        public TextView tvWxStatus;
        @BindView(R.id.iv_add_qun)
        public ImageView ivAddQun;
        @BindView(R.id.tv_add_qun)
        public TextView tvAddQun;
        @BindView(R.id.rl_qun)
        public RelativeLayout rlQun;
        @BindView(R.id.tv_wx_miaoshu)
        public TextView tvWxMiaoshu;
        @BindView(R.id.tv_havenum2)
        public TextView tvHavenum2;
        @BindView(R.id.tv_guding)
        public TextView tvGuding;
        @BindView(R.id.rl2)
        public RelativeLayout rl2;
        @BindView(R.id.rl)
        public RelativeLayout rl;
        @BindView(R.id.line2)
        public View line2;
        @BindView(R.id.iv_sd_next2)
        public ImageView ivDetail2;
        @BindView(R.id.iv_sd_next1)
        public ImageView ivDetail1;

        @BindView(R.id.sd_headers1)
        public SDAvatarListLayout sdHeaders1;
        @BindView(R.id.sd_headers2)
        public SDAvatarListLayout sdHeaders2;

        @BindView(R.id.ll_show_header2)
        public RelativeLayout llShowHeader2;
        @BindView(R.id.tv_headers1)
        public TextView tvHeaders1;    //占位图
        @BindView(R.id.tv_headers2)
        public TextView tvHeaders2;    //占位图

        public ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the introduction web view that bindIntroduce loads and setupWebView configures.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.web_chat_introduce)
        public LollipopFixedWebView webChatIntroduce;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Author row. All three views are click targets routed by id in ClickHandler.
     */
    public static class ViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_author_header3)
        public ImageView ivAuthorHeader3;
        @BindView(R.id.tv_author_header3)
        public TextView tvAuthorHeader3;
        @BindView(R.id.tv_author_star)
        public TextView tvAuthorStar;

        public ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Background row with a single text view filled by bindBackground.
     */
    public static class ViewHolder4 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bg)
        public TextView tvBg;

        public ViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Last row. Its one text view only carries the click that opens ChatWhatChatsActivity.
     */
    public static class ViewHolder5 extends RecyclerView.ViewHolder {
        @BindView(R.id.whatischat)
        public TextView whatischat;

        public ViewHolder5(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
