/*
 * Feeds one RecyclerView that shows a chat article, then its like bar, recommended articles and
 * reader comments. Positions 0 to 2 are fixed rows: a WebView loading chatUrl, the like count with
 * tags, and a nested list of recommendations. Position 3 is a separator when comments exist and an
 * empty placeholder when none do; every later position maps to replyList[position - 4]. Call
 * setChatInfo before the first layout, since the web row loads chatUrl when it is created, then
 * push likes, tags, recommendations and replies through the setters, each of which refreshes the
 * affected rows. Clicks go back through ReplyActionListener and GiveFiveCallback, or start
 * activities directly.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListItemBean;
import cn.syvedor.gitchat.features.learning.LollipopFixedWebView;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyToUserBean;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.search.SearchActivity;
import cn.syvedor.gitchat.util.GlideCircleTransform;
import cn.syvedor.gitchat.util.JSUtils;
import cn.syvedor.gitchat.util.NetKeyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Glide;
import unnamed.H5Bridge;
import io.reactivex.schedulers.Schedulers;

public class ChatAndRecommendAndCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * URL loaded into the web row; it is read only when that row's holder is created, so changing
     * it later does not reload a page already shown.
     */
    private String                                 chatUrl;
    /**
     * Recommended articles shown at position 2; the nested list's click handler indexes into this
     * same list by the tapped position.
     */
    private ArrayList<ChatListItemBean>            recommendList  = new ArrayList();
    /**
     * Tag strings shown in the like row; tapping a tag starts a search for its text.
     */
    private ArrayList<String>                      tagsData       = new ArrayList<>();
    private Context                                context;
    /**
     * Reassigned from the parent's context on every onCreateViewHolder call.
     */
    private LayoutInflater                         inflater;
    /**
     * Most recently created web row; a new one replaces it whenever RecyclerView creates another
     * holder for position 0.
     */
    private LollipopFixedWebView                   webView;
    /**
     * Like count and the current user's like state for the chat; isLiked <= 0 means not liked.
     * Both are set by setLikeState and changed locally by onLikeClicked.
     */
    private int                                    likeNum        = 0;
    private int                                    isLiked        = 0;
    private String                                 chatId;
    private String                                 chatName;
    /**
     * Top-level comments; its size decides both the item count and whether position 3 is the
     * separator or the empty placeholder.
     */
    private ArrayList<ReplyBaseBean>               replyList      = new ArrayList<>();
    private ReplyActionListener                    itemClickListener;
    private GiveFiveCallback                       giveFiveCallback;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the six
     * values must stay distinct.
     */
    private final static int                       TYPE_WEB_VIEW = 0;

    private final static int TYPE_CHAT_FAV         = 1;
    private final static int TYPE_RECOMMEND        = 2;
    private final static int TYPE_COMMENT          = 3;
    /**
     * TYPE_RECOMMEND_BOTTOM is used only when replies exist, and TYPE_EMPTY only when they don't;
     * both occupy position 3.
     */
    private final static int TYPE_RECOMMEND_BOTTOM = 4;
    private final static int TYPE_EMPTY            = 5;

    /**
     * Keeps the given context for inflation, resources and startActivity. configureWebView casts
     * it to Activity, so it must be an Activity by the time the web row is created.
     */
    public ChatAndRecommendAndCommentAdapter(Context context) {

        this.context = context;
    }

    private void resetState() {

    }

    /**
     * Records the analytics event, then sends the like for chatId on an IO thread and observes the
     * result on the main thread. onLikeClicked has already updated the row, so the new state is
     * shown without waiting for the response.
     */
    private void requestChatLike() {
        trackChatLike();
        ApiClientHolder.getApi("CHAT_ADAPTER").likeChat(chatId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean response) {
                        if (response == null) {
                            return;
                        }
                        if (response.getData() == null) {

                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * Replaces the like state from the caller and rebinds only position 1, the like row. For
     * example, setLikeState(1, 8) shows the active icon and "8人觉得文章很赞".
     */
    public void setLikeState(int state, int num) {
        this.isLiked = state;
        this.likeNum = num;
        notifyItemChanged(1);

    }

    /**
     * Swaps in the caller's list reference and rebinds position 2, which builds a fresh nested
     * adapter over it.
     */
    public void setRecommendList(ArrayList<ChatListItemBean> recommendList) {
        this.recommendList = recommendList;
        notifyItemChanged(2);
    }

    public void setOnItemClickListener(ReplyActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Maps positions to row types. With three replies: 0 is web, 1 like, 2 recommend, 3 separator,
     * and 4 to 6 are comments. With no replies, position 3 falls through to TYPE_EMPTY and is the
     * last position, since getItemCount returns 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (replyList.size() != 0) {
            switch (position) {
                case 0:
                    return TYPE_WEB_VIEW;
                case 1:
                    return TYPE_CHAT_FAV;
                case 2:
                    return TYPE_RECOMMEND;
                case 3:
                    return TYPE_RECOMMEND_BOTTOM;
            }
            return TYPE_COMMENT;
        }
        switch (position) {
            case 0:
                return TYPE_WEB_VIEW;
            case 1:
                return TYPE_CHAT_FAV;
            case 2:
                return TYPE_RECOMMEND;
        }
        return TYPE_EMPTY;
    }

    @Override
    public int getItemCount() {
        // Four fixed rows plus one per reply; for example, 3 replies give 7 items. With none, the
        // fourth row is the empty placeholder.
        if (replyList.size() != 0) {
            return replyList.size() + 4;
        }
        return 4;
    }

    /**
     * Rebinding position 1 rebuilds the tag adapter from this list.
     */
    public void setTagsData(ArrayList<String> tagsData) {
        this.tagsData = tagsData;
        notifyItemChanged(1);
    }

    /**
     * Builds one holder per view type. Every value getItemViewType returns has a case, so the
     * final null is reached only for other values.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_WEB_VIEW:
                ViewGroup.LayoutParams webParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The web row is a WebView built in code rather than inflated. It starts loading
                // chatUrl, with the headers from NetKeyUtils, as soon as it is created. Focus is
                // cleared and disabled so the WebView does not take focus inside the list.
                webView = new LollipopFixedWebView(parent.getContext());
                webView.setLayoutParams(webParam);

                webView.loadUrl(chatUrl, NetKeyUtils.getHeader());
                webView.clearFocus();
                webView.setFocusable(false);
                configureWebView(webView);
                WebSettings settings = webView.getSettings();
                return new BaseViewHolder(webView);
            case TYPE_CHAT_FAV:
                ViewGroup.LayoutParams chatParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View chatFavView = null;
                // Width and height params are set by hand because inflating with a null parent
                // applies no layout params from the XML root; the other view types repeat this
                // pattern.
                chatFavView = inflater.inflate(R.layout.item_chat_recommend_header, null);
                chatFavView.setLayoutParams(chatParam);
                ViewHolderChatFav favHolder = new ViewHolderChatFav(chatFavView);
                return favHolder;
            case TYPE_RECOMMEND:
                ViewGroup.LayoutParams recommendParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View recommendView = null;
                recommendView = inflater.inflate(R.layout.item_chat_recommend_rv, null);
                recommendView.setLayoutParams(recommendParam);
                ViewHolderRecommendRv holderRecommendRv = new ViewHolderRecommendRv(recommendView);
                return holderRecommendRv;
            case TYPE_COMMENT:
                ViewGroup.LayoutParams commentParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View commentView = null;
                commentView = inflater.inflate(R.layout.item_chat_comment_item, null);
                commentView.setLayoutParams(commentParam);
                ViewHolderItem commentHolder = new ViewHolderItem(commentView);
                return commentHolder;
            case TYPE_RECOMMEND_BOTTOM:
                ViewGroup.LayoutParams bottomParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View bottomView = null;
                bottomView = inflater.inflate(R.layout.item_chat_recommend_rv_bottom, null);
                bottomView.setLayoutParams(bottomParam);
                RecommendBottomViewHolder bottomHolder = new RecommendBottomViewHolder(bottomView);
                return bottomHolder;
            case TYPE_EMPTY:
                ViewGroup.LayoutParams emptyParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View emptyView = null;
                emptyView = inflater.inflate(R.layout.item_empty_chat_discuss, null);
                emptyView.setLayoutParams(emptyParam);
                EmptyViewHolder emptyHolder = new EmptyViewHolder(emptyView);
                return emptyHolder;
        }
        return null;
    }



    /**
     * Stores a raw ArrayList as the reply list. Its elements must be ReplyBaseBean, or binding a
     * comment row fails with ClassCastException. A full refresh is needed because both the item
     * count and the type of position 3 can change.
     */
    public void setReplyList(ArrayList replyList) {
        this.replyList = replyList;
        notifyDataSetChanged();
    }

    /**
     * Registers H5Bridge under "android", the name the injected scripts call as
     * window.android.showSource and window.android.openImg. Then turns on JavaScript, DOM storage
     * and zoom, and blocks network images until the page finishes loading.
     */
    @SuppressLint({"ClickableViewAccessibility", "JavascriptInterface"})
    @RequiresApi(api = 23)
    private void configureWebView(final WebView webView) {
        //初始化JavaScriptInterface
        webView.addJavascriptInterface(new H5Bridge((Activity) context), "android");
        final WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        //开启localStorage
        settings.setDomStorageEnabled(true);
        //数据库
        settings.setDatabaseEnabled(true);
        //编码
        settings.setDefaultTextEncodingName("UTF-8");
        //设置可以支持缩放
        settings.setSupportZoom(true);
        //设置是否出现缩放工具
        settings.setBuiltInZoomControls(true);
        //不显示webView缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Network images stay blocked while the page loads; onPageFinished unblocks them.
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);      // 纵向滚动条不显示
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        //支持Https与Http混合模式，Https页面可以加载Http图片
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {

            // After a page finishes, runs these steps in order: reports the body height to
            // App.resize, re-enables images, passes the body HTML to window.android.showSource,
            // attaches image click handlers, injects the script from JSUtils.getMathJS, and
            // finally tells giveFiveCallback the page is loaded.
            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the rendered body height in the page and passes it to App.resize; "App"
                // is the interface name registered at the end of configureWebView.
                webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                webView.getSettings().setBlockNetworkImage(false);
                view.loadUrl("javascript:window.android.showSource(document.getElementsByTagName('body')[0].innerHTML);");
                //为图片添加click事件
                setWebImageClick(view);
                view.loadUrl("javascript:" + JSUtils.getMathJS(context));
                if (giveFiveCallback != null) {
                    giveFiveCallback.onPageLoaded();
                }
                super.onPageFinished(view, url);

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {


                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();

            }

            // Every non-null navigation inside the article opens WebViewActivity instead. The URL
            // goes under "URL" in a bundle stored as "URLBUNDLE". Returning true keeps the in-list
            // WebView on the article.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle b = new Bundle();
                    b.putString("URL", url);
                    intent.putExtra("URLBUNDLE", b);
                    context.startActivity(intent);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });

        // Exposes this adapter to page scripts under the name "App".
        webView.addJavascriptInterface(this, "App");

    }

    /**
     * Acts only when the chat is not yet liked. It sets isLiked to 1 and increments likeNum (e.g.
     * 7 becomes 8), shows the active icon and "8人觉得文章很赞" at once, then sends the request and
     * notifies giveFiveCallback. Further taps do nothing until setLikeState clears isLiked.
     */
    private void onLikeClicked(final ImageView ivChatFav, final TextView likenum, View v) {
        if (isLiked <= 0) {
            isLiked = 1;
            likeNum++;
            ivChatFav.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_claphands_active));
            likenum.setText(likeNum + "人觉得文章很赞");
            requestChatLike();
            if (giveFiveCallback != null) {
                giveFiveCallback.onLiked();
            }

        }

    }

    /**
     * Sends the "chat_article_like" event with the chat name; if building the JSON fails, the
     * error is printed and no event is sent.
     */
    private void trackChatLike() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("ChatID_name", chatName);
            SensorsDataAPI.sharedInstance().track("chat_article_like", properties);
        } catch (JSONException e) {
            String errorMessage = "---ERROR:" + e.getMessage();
            e.printStackTrace();
        }

    }

    /**
     * Sends "op_module_click" with the four given properties; recommendation clicks call it.
     */
    private void trackOpModuleClick(String op_module_type, String content_type, String op_module_location, String content_title) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("op_module_type", op_module_type); // 运营模块名称
            properties.put("content_type", content_type); // 点击内容分类
            properties.put("op_module_location", op_module_location); // 运营模块位次
            properties.put("content_title", content_title); // 点击内容标题
            SensorsDataAPI.sharedInstance().track("op_module_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 为网页中的图片添加点击事件，点击时把图片地址交给 window.android.openImg
     */
    private void setWebImageClick(WebView mWebView) {

        // The script loops over the img elements present when it runs, so images added afterwards
        // get no click handler.
        mWebView.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.android.openImg(this.src);" +
                "}" +
                "}" +
                "})()");
    }

    /**
     * Chooses the binding by holder class rather than view type. The web, separator and empty
     * holders match no branch, so nothing is rebound for them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {

        if (holder instanceof ChatAndRecommendAndCommentAdapter.ViewHolderChatFav) {
            final ChatAndRecommendAndCommentAdapter.ViewHolderChatFav mHolder = (ChatAndRecommendAndCommentAdapter.ViewHolderChatFav) holder;
            RelativeLayout changeChatFav = mHolder.changeChatFav;
            ImageView ivChatFav = mHolder.ivChatFav;
            TextView likenum = mHolder.likenum;
            // Text and icon follow the adapter's like fields; for example, likeNum 8 with isLiked
            // 1 shows "8人觉得文章很赞" and the active icon.
            likenum.setText(likeNum + "人觉得文章很赞");

            if (isLiked <= 0) {
                ivChatFav.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_claphands_normal));
            } else {
                ivChatFav.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_claphands_active));
            }

            // The lambda captures this holder's views, so onLikeClicked updates them directly
            // without a rebind.
            changeChatFav.setOnClickListener(v -> onLikeClicked(ivChatFav, likenum, v));


            // A new TagAdapter is set on each bind; it inflates one TextView per tag string.
            mHolder.flowView.setAdapter(new TagAdapter<String>(tagsData) {
                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    TextView tv = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.chat_tag_tv
                                    , mHolder.flowView, false);
                    tv.setText(bean);
                    return tv;
                }
            });
            mHolder.flowView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Opens SearchActivity with the tapped tag under "String" inside the "data"
                    // bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("String", tagsData.get(position));
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    return false;
                }
            });
        }else if (holder instanceof ChatAndRecommendAndCommentAdapter.ViewHolderRecommendRv) {
            final ChatAndRecommendAndCommentAdapter.ViewHolderRecommendRv mHolder = (ChatAndRecommendAndCommentAdapter.ViewHolderRecommendRv) holder;

            // A new nested adapter and layout manager are built each time position 2 is bound,
            // over the current recommendList.
            ChatRecommendItemAdapter adapter = new ChatRecommendItemAdapter(R.layout.item_chat_recommend, recommendList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            mHolder.recommendRv.setLayoutManager(layoutManager);
            mHolder.recommendRv.setAdapter(adapter);
            mHolder.recommendRv.clearFocus();
            mHolder.recommendRv.setFocusable(false);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // pos is the index within recommendList and is sent as the module location
                    // string, e.g. "0" for the first item. ChatDetailsActivity then opens with
                    // that item's id under "id".
                    String id = recommendList.get(pos).getId();
                    trackOpModuleClick("Chat 文尾推荐", "Chat", "" + pos, recommendList.get(pos).getTitle());
                    Intent intent = new Intent(context, ChatDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ChatAndRecommendAndCommentAdapter.ViewHolderItem) {
            // Comment rows start at position 4, so position 5 reads replyList[1].
            final ReplyBaseBean bean = replyList.get(position - 4);
            ChatAndRecommendAndCommentAdapter.ViewHolderItem holder1 = (ChatAndRecommendAndCommentAdapter.ViewHolderItem) holder;
            // num counts nested replies, and is 0 when the list is null. It decides which reply
            // rows show: 0 hides ll2, ll3 and llMore; 1 shows ll2; 2 shows ll2 and ll3; 3 or more
            // also shows llMore.
            int num;
            if (null != bean.getReplys()) {
                num = bean.getReplys().size();
            } else {
                num = 0;
            }
            if (num >= 3) {
                holder1.ll2.setVisibility(View.VISIBLE);
                holder1.ll3.setVisibility(View.VISIBLE);
                holder1.llMore.setVisibility(View.VISIBLE);
            } else if (num == 2) {
                holder1.ll2.setVisibility(View.VISIBLE);
                holder1.ll3.setVisibility(View.VISIBLE);
                holder1.llMore.setVisibility(View.GONE);
            } else if (num == 1) {
                holder1.ll2.setVisibility(View.VISIBLE);
                holder1.ll3.setVisibility(View.GONE);
                holder1.llMore.setVisibility(View.GONE);
            } else if (num == 0) {
                holder1.ll2.setVisibility(View.GONE);
                holder1.ll3.setVisibility(View.GONE);
                holder1.llMore.setVisibility(View.GONE);
            }

            String userUrl = bean.getUserAvatar();
            String nickName = bean.getNickName();
            int isAuther = bean.getIsAuthor();
            int isVip = bean.getIsVip();
            String content = bean.getContent();
            String timer = bean.getCreatedAtCN();
            // Falls back to createdAt when the localized time text is null or empty.
            if (TextUtils.isEmpty(timer)) {
                timer = bean.getCreatedAt();
            }
            int like = bean.getLike();
            int isLike = bean.getIsLiked();

            // The avatar loads circle-cropped, with img_fail shown if loading fails.
            Glide.with(context)
                    .load(userUrl).crossFade()
                    .error(R.mipmap.img_fail)
                    .transform(new GlideCircleTransform(context))
                    .crossFade()
                    .into(holder1.ivTopHead);

            // Authors get "(作者)" appended, so a nick name X is shown as "X(作者)".
            if (isAuther == 1) {
                nickName = nickName + "(作者)";
                holder1.tvTopName.setText(nickName);
            } else {
                holder1.tvTopName.setText(nickName);
            }

            if (isVip == 1) {
                holder1.ivTopVip.setVisibility(View.VISIBLE);
            } else {
                holder1.ivTopVip.setVisibility(View.GONE);
            }
            holder1.tvTopContext.setText(content);
            holder1.tvTopTime.setText(timer);
            String like1 = like + "";
            // Zero likes show the label "鼓掌" instead of "0"; otherwise the count is shown, e.g. 12
            // shows "12".
            if (like == 0) {
                like1 = "鼓掌";
            }
            holder1.tvTopFive.setText(like1);
            // isLike == 1 uses the main color and the selected clap icon. Any other value resets
            // to gray and the normal icon, which matters because holders are reused.
            if (isLike == 1) {//已点赞
                holder1.tvTopFive.setTextColor(context.getResources().getColor(R.color.main_color));
                holder1.ivTopFive.setImageResource(R.mipmap.icon_claphands_select);
            } else {
                holder1.tvTopFive.setTextColor(context.getResources().getColor(R.color.gray_989CA8));
                holder1.ivTopFive.setImageResource(R.mipmap.icon_claphands_normal);
            }

            // The first nested reply fills the ll2 row: replier name, avatar, VIP badge and text,
            // plus the replied-to user's name and badge. getReplyToUser must return non-null here,
            // since its getters are called directly.
            if (num >= 1) {
                ReplyBaseBean baseBean = bean.getReplys().get(0);
                ReplyToUserBean userBean = baseBean.getReplyToUser();
                String userAvatar1 = baseBean.getUserAvatar();
                String userAvatar2 = userBean.getUserAvatar();
                String nickName1 = baseBean.getNickName();
                String nickName2 = userBean.getNickName();
                String content1 = baseBean.getContent();
                int isVip1 = baseBean.getIsVip();
                int isauthor1 = baseBean.getIsAuthor();
                int isVip2 = userBean.getIsVip();
                int isauthor2 = userBean.getIsAuthor();
                if (isauthor1 == 1) {
                    holder1.tvName1.setText(nickName1 + "(作者)");
                } else {
                    holder1.tvName1.setText(nickName1);
                }
                if (isauthor2 == 1) {
                    holder1.tvName12.setText(nickName2 + "(作者)");
                } else {
                    holder1.tvName12.setText(nickName2);
                }
                holder1.tvC1.setText(content1);
                Glide.with(context)
                        .load(userAvatar1).crossFade()
                        .error(R.mipmap.img_fail)
                        .transform(new GlideCircleTransform(context))
                        .crossFade()
                        .into(holder1.ivHead1);

                if (isVip1 == 1) {
                    holder1.ivVip1.setVisibility(View.VISIBLE);
                } else {
                    holder1.ivVip1.setVisibility(View.GONE);
                }
                if (isVip2 == 1) {
                    holder1.ivVip12.setVisibility(View.VISIBLE);
                } else {
                    holder1.ivVip12.setVisibility(View.GONE);
                }
            }
            // The second nested reply fills the ll3 row the same way. Replies after the second are
            // counted but not shown.
            if (num >= 2) {
                ReplyBaseBean baseBean = bean.getReplys().get(1);
                ReplyToUserBean userBean = baseBean.getReplyToUser();
                String userAvatar1 = baseBean.getUserAvatar();
                String userAvatar2 = userBean.getUserAvatar();
                String nickName1 = baseBean.getNickName();
                String nickName2 = userBean.getNickName();
                String content1 = baseBean.getContent();
                int isVip1 = baseBean.getIsVip();
                int isauthor1 = baseBean.getIsAuthor();
                int isVip2 = userBean.getIsVip();
                int isauthor2 = userBean.getIsAuthor();

                holder1.tvC2.setText(content1);
                Glide.with(context)
                        .load(userAvatar1).crossFade()
                        .error(R.mipmap.img_fail)
                        .transform(new GlideCircleTransform(context))
                        .crossFade()
                        .into(holder1.ivHead2);
                if (isauthor1 == 1) {
                    holder1.tvName2.setText(nickName1 + "(作者)");
                } else {
                    holder1.tvName2.setText(nickName1);
                }
                if (isauthor2 == 1) {
                    holder1.tvName22.setText(nickName2 + "(作者)");
                } else {
                    holder1.tvName22.setText(nickName2);
                }
                if (isVip1 == 1) {
                    holder1.ivVip2.setVisibility(View.VISIBLE);
                } else {
                    holder1.ivVip2.setVisibility(View.GONE);
                }
                if (isVip2 == 1) {
                    holder1.ivVip22.setVisibility(View.VISIBLE);
                } else {
                    holder1.ivVip22.setVisibility(View.GONE);
                }
            }
            // With three or more replies, the "view all" text shows the full count; for example, 5
            // replies give "查看全部 5 条回复".
            if (num >= 3) {
                String all = "查看全部 " + bean.getReplys().size() + " 条回复";
                holder1.tvAll.setText(all);
            }
            // position is captured at bind time and is the adapter position, not the reply index;
            // a listener needs position - 4 to index replyList.
            holder1.rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickGoActivity(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder1.llGivefive.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {

                        itemClickListener.onClickGiveFive(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Opens AuthorActivity with the commenter's id and profile URL only when both strings
            // are non-empty. Every path records the click for analytics before returning.
            holder1.ivTopHead.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String extractUserId = "" + bean.getUserId();
                    String customerUrl = bean.getCustomerUrl();
                    if (TextUtils.isEmpty(extractUserId)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (TextUtils.isEmpty(customerUrl)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, AuthorActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", extractUserId);
                    bundle.putString("url", customerUrl);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            holder1.ivHead1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads the first nested reply from the bean at click time and applies the
                    // same checks as the top avatar.
                    ReplyBaseBean baseBean = bean.getReplys().get(0);
                    String extractUserId = "" +baseBean.getUserId();
                    String customerUrl = baseBean.getCustomerUrl();

                    if (TextUtils.isEmpty(extractUserId)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (TextUtils.isEmpty(customerUrl)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, AuthorActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", extractUserId);
                    bundle.putString("url", customerUrl);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            holder1.ivHead2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Same checks for the second nested reply, read at click time.
                    ReplyBaseBean baseBean = bean.getReplys().get(1);
                    String extractUserId = "" +baseBean.getUserId();
                    String customerUrl = baseBean.getCustomerUrl();
                    if (TextUtils.isEmpty(extractUserId)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (TextUtils.isEmpty(customerUrl)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, AuthorActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", extractUserId);
                    bundle.putString("url", customerUrl);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });


        }

    }

    /**
     * Must run before the web row is created, because onCreateViewHolder loads chatUrl at that
     * point. chatId is used by the like request and chatName by the like event.
     */
    public void setChatInfo(String url, String id, String name) {
        chatUrl = url;
        chatId = id;
        chatName = name;
    }

    /**
     * onPageLoaded fires after each page finish in the web row; onLiked fires after a local like.
     */
    public void setGiveFiveCallback(GiveFiveCallback callback) {
        giveFiveCallback = callback;
    }

    /**
     * Receives the adapter position of the tapped comment row: onClickGoActivity comes from the
     * reply area, onClickGiveFive from the clap area.
     */
    public interface ReplyActionListener {
        void onClickGoActivity(int position);

        void onClickGiveFive(int position);
    }

    public interface GiveFiveCallback {
        void onPageLoaded();

        void onLiked();
    }


    /**
     * Holder for the like row; ButterKnife fills the annotated fields from the view in the
     * constructor.
     */
    public static class ViewHolderChatFav extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_chat_fav)
        public ImageView ivChatFav;
        @BindView(R.id.change_chat_fav)
        public RelativeLayout changeChatFav;
        @BindView(R.id.likenum)
        public TextView likenum;
        @BindView(R.id.id_flowlayout)
        public TagFlowLayout flowView;

        public ViewHolderChatFav(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }



    /**
     * Holder for one comment row and its two nested reply rows; every annotated id must exist in
     * item_chat_comment_item.
     */
    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_top_head)
        public ImageView ivTopHead;
        @BindView(R.id.tv_top_name)
        public TextView  tvTopName;
        @BindView(R.id.iv_top_vip)
        public ImageView ivTopVip;
        @BindView(R.id.tv_top_context)
        public TextView  tvTopContext;
        @BindView(R.id.tv_top_time)
        public TextView  tvTopTime;
        @BindView(R.id.tv_top_five)
        public TextView  tvTopFive;

        @BindView(R.id.tv_content1)
        public TextView tvC1;
        @BindView(R.id.tv_content2)
        public TextView tvC2;
        @BindView(R.id.iv_top_five)
        public ImageView ivTopFive;
        @BindView(R.id.iv_head1)
        public ImageView ivHead1;
        @BindView(R.id.iv_head2)
        public ImageView ivHead2;
        @BindView(R.id.tv_name1)
        public TextView tvName1;
        @BindView(R.id.iv_vip1)
        public ImageView ivVip1;
        @BindView(R.id.tv_name12)
        public TextView tvName12;
        @BindView(R.id.iv_vip12)
        public ImageView ivVip12;
        @BindView(R.id.ll2)
        public LinearLayout ll2;
        @BindView(R.id.tv_name2)
        public TextView tvName2;
        @BindView(R.id.iv_vip2)
        public ImageView ivVip2;
        @BindView(R.id.tv_name22)
        public TextView tvName22;
        @BindView(R.id.iv_vip22)
        public ImageView ivVip22;
        @BindView(R.id.ll3)
        public LinearLayout ll3;
        @BindView(R.id.ll_more)
        public LinearLayout llMore;
        @BindView(R.id.rl_all)
        public LinearLayout rlAll;
        @BindView(R.id.ll_givefive)
        public LinearLayout llGivefive;
        @BindView(R.id.tv_all)
        public TextView tvAll;
        @BindView(R.id.tv_reply1)
        public TextView tvReply1;
        @BindView(R.id.tv_reply2)
        public TextView tvReply2;



        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holders with no annotated fields, used for the separator and empty rows.
     */
    public static class RecommendBottomViewHolder extends RecyclerView.ViewHolder {

        public RecommendBottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderRecommendRv extends RecyclerView.ViewHolder {
        @BindView(R.id.recommend_rv)
        public RecyclerView recommendRv;



        public ViewHolderRecommendRv(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the annotated fields of a plain object to a view; it is not a RecyclerView holder.
     */
    public static class ButterKnifeHolder {

        public ButterKnifeHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
