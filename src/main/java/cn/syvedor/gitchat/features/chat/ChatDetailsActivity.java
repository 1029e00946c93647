/*
 * Shows one chat's detail page. initData takes the chat id and search context from the intent's
 * "data" bundle and fetches the details. bindChatDetail then stores the returned info and sets up
 * the bottom buttons from the chat's state, type and price and from the user's VIP and
 * subscription flags. setupRecyclerView shows the content and fades the title overlay as the list
 * scrolls. Button clicks read the same stored fields to choose a path: login, the payment screen,
 * VIP redemption, the reader, sharing or collecting. After payment, VIP or login changes the page
 * reloads itself through initData or loadChatDetail.
 */
package cn.syvedor.gitchat.features.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.chat.adapter.ChatDetailsAdapter;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsBean;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsInfoBean;
import cn.syvedor.gitchat.features.chat.bean.EventUnRead;
import cn.syvedor.gitchat.features.chatread.ChatReadActivityKt;
import cn.syvedor.gitchat.features.collect.AddCollectFragment;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.pay.WxPayChatAndBookActivity;
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import cn.syvedor.gitchat.util.StatusBarUtil;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClientHolder;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import unnamed.ShareDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Every click path reads chatInfo, state, isVip, isSubscribed, canPreorder and price. These stay
 * unset or false until loadChatDetail has delivered a response and bindChatDetail has run.
 */
public class ChatDetailsActivity extends BaseActivity {

    /**
     * Its adapter is replaced on every successful load, and its vertical scroll sets the alpha of
     * ll_white.
     */
    @BindView(R.id.rv)
    public RecyclerView rv;

    /**
     * Label of the ll1 button. updateBottomButtons and bindChatDetail set its text and colour
     * together with ll1's background.
     */
    @BindView(R.id.tv_bt1)
    public TextView tvBt1;
    /**
     * Label of the ll2 button. Most states show only this button, so it carries the main action or
     * the terminal message.
     */
    @BindView(R.id.tv_bt2)
    public TextView tvBt2;
    /**
     * Left button; onViewClicked uses it for reserving (payment screen) or, in state 6, for
     * opening the reader at index "1".
     */
    @BindView(R.id.ll1)
    public LinearLayout ll1;
    /**
     * Right button; onViewClicked uses it for free subscription, VIP redemption or opening the
     * reader, depending on subscription, price and state.
     */
    @BindView(R.id.ll2)
    public LinearLayout ll2;
    /**
     * Bottom bar holding both buttons; every branch that sets up buttons makes it visible.
     */
    @BindView(R.id.rl_bottom)
    public LinearLayout rlBottom;

    @BindView(R.id.tv_title_activity)
    public TextView tvTitleActivity;
    /**
     * Title overlay whose visibility and alpha follow scrollY. loadVipState hides it.
     */
    @BindView(R.id.ll_white)
    public LinearLayout ll_white;
    /**
     * Sum of all dy values since the adapter was last set. It is reset to 0 in setupRecyclerView
     * so a reload starts from the top.
     */
    public int scrollY = 0;//目前滚动距离
    /**
     * Divisor in the alpha formula. With 255 the computed alpha equals scrollY in pixels before it
     * is clamped.
     */
    public int maxScroll = 255;//总共滚动距离

    /**
     * Sent as the id to getChatDetails, as "activityId" to getShareInfo and as "id" to the reader.
     * It stays "" when the intent has no bundle.
     */
    private String articleId;
    private boolean haveUnread;
    /**
     * List position forwarded in EventUnRead. It is -1 without a bundle, and 0 when the bundle
     * lacks "postion", because Bundle.getInt defaults to 0.
     */
    private int unreadPosition;
    /**
     * True when "from" is non-empty. The same "from" string is then sent as the search keyword in
     * sensorsForSearchClick.
     */
    private boolean fromSearch;//是否来自搜索
    private String from;
    /**
     * Set to 110 just before the payment screen starts. onActivityResult compares against it, and
     * it is 0 until then.
     */
    private int wxPayRequestCode;//微信支付回调
    /**
     * Assigned inside the condition in bindChatDetail. A value of 0 or less sends ll2 clicks down
     * the free-subscription branch.
     */
    private float price;
    private boolean isVip;
    private boolean isSubscribed;//是否已经订阅了

    private ChatDetailsAdapter chatAdapter;

    private int refreshCount = 0;
    /**
     * True only for states 1, 2, 3, 5, 6 and -3. When false, or once subscribed, ll1 never starts
     * payment.
     */
    private boolean canPreorder;
    /**
     * Server state code chosen in bindChatDetail; updateBottomButtons switches on it, and the
     * click handlers and exchangeProduct test it again.
     */
    private int state;
    /**
     * Null until the first successful load. collectChat, openReadPage, showShareDialog and the
     * click handlers all dereference it.
     */
    private ChatDetailsInfoBean chatInfo;
    /**
     * Copied from the response after each load. The collect and share callbacks change chatInfo's
     * flag instead of this field.
     */
    private int isCollected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_details;
    }

    @Override
    public void initData() {
        // The extras come nested in a Bundle stored under "data", the same packaging this activity
        // uses for the reader and payment screens.
        Bundle bundle = getIntent().getBundleExtra("data");
        articleId = "";
        from = "";
        // Defaults are reset before reading so a reload without a bundle clears old values. With
        // no bundle, -1 and false keep postUnreadEvent silent.
        unreadPosition = -1;
        haveUnread = false;
        if (bundle != null) {
            articleId = bundle.getString("id");
            from = bundle.getString("from");
            haveUnread = bundle.getBoolean("haveUnreadP");
            unreadPosition = bundle.getInt("postion");
        }
        // bundle.getString returns null for a missing key, and TextUtils.isEmpty treats null as
        // empty, so a missing "from" means not from search.
        fromSearch = !TextUtils.isEmpty(from);

        // The dialog is hidden again in both onNext and onError of loadChatDetail.
        loadingDialog.showLoading();
        loadChatDetail();

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);

    }

    @Override
    public void loadVipState() {
        ll_white.setVisibility(View.GONE);
    }

    private void loadChatDetail() {
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // may touch views directly.
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API).getChatDetails(articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ChatDetailsBean chatDetailsBean) {
                        // Hiding comes before the null checks, so the dialog also closes when the
                        // response has no nested data.
                        loadingDialog.hideLoading();
                        if (chatDetailsBean == null) return;
                        if (chatDetailsBean.getData() == null) return;
                        // The response is nested three levels deep: bean, data, then the
                        // ChatDetailsInfoBean itself. A null at any level leaves the page unbound.
                        if (chatDetailsBean.getData().getData() == null) return;
                        // Must run first. It sets chatInfo, state and the buttons that
                        // setupRecyclerView's adapter and the analytics step rely on.
                        bindChatDetail(chatDetailsBean);
                        setupRecyclerView(chatDetailsBean.getData().getData());
                        isCollected = chatDetailsBean.getData().getData().getIsCollected();
                        if (fromSearch) {
                            sensorsForSearchClick(chatDetailsBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the "server error, please try again later" toast with code -1.
                        // Page state stays as it was before the request.
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                        loadingDialog.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //弹出收集面板

    private void collectChat() {
        // Users who are not logged in are sent to login with code 2 and nothing is fetched.
        // Otherwise the collect list is loaded and an AddCollectFragment is shown for this chat,
        // with 1 passed beside the id. Errors from the request are ignored.
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(2);
            return;
        }

        ApiClientHolder.getApi("ADAPTER").getCollectList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectListListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CollectListListBean collectListListBean) {
                        AddCollectFragment addCollectFragment = AddCollectFragment.newInstance(123L);
                        addCollectFragment.setData(collectListListBean, chatInfo.getId(), 1);

                        // The callback marks chatInfo as collected, the same object that
                        // showShareDialog passes to ShareDialog.setData.
                        addCollectFragment.setOnCollectedListener(chatInfo.getTitle(), () -> {
                            chatInfo.setIsCollected(1);
                        });
                        addCollectFragment.show(ChatDetailsActivity.this.getSupportFragmentManager(), "Dialog");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void shareChat() {
        // The share info request is keyed by "activityId" = articleId. If ResponseHelper.hasError
        // reports an error, the handler returns and no dialog opens. Network errors are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("activityId", articleId);
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API).getShareInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ShareBean shareBean) {
                        if (ResponseHelper.hasError(ChatDetailsActivity.this, shareBean))
                            return;
                        //唤起分享的弹窗 根据返回的结果
                        showShareDialog(shareBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void openReadPage() {
        //去往阅读页
        Intent intent = new Intent(this, ChatReadActivityKt.class);
        // "" + value always yields a non-null String; a null title or id becomes the text "null".
        // The whole chatInfo goes along as the Serializable "bean".
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + articleId);
        bundle.putString("title", "" + chatInfo.getTitle());
        bundle.putSerializable("bean", chatInfo);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    /**
     * Sets up ll1/ll2 from state, isVip and isSubscribed. havaWx is false only for chat type 1 and
     * matters only in state 6. Within each state the separate if-blocks cover every combination
     * exactly once, so one block always applies. Example: state 2 with a subscribed non-VIP user
     * shows only ll2, blue, reading "author is writing".
     */
    private void updateBottomButtons(boolean havaWx) {

        switch (state) {
            // State -4 means the article failed the standard. Only ll2 is shown, greyed out with
            // the termination text, whatever the user's status.
            case -4:
                //文章不达标
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);

                tvBt2.setTextColor(getResources().getColor(R.color.gray_989CA8));
                ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_error));
                tvBt2.setText("文章不达标·本场 Chat 终止");
                break;
            // State -3 uses the same labels as states 3 and 5: "Reserve" and "Members read free"
            // for a non-VIP who is not subscribed, "Members read free" for a VIP who is not
            // subscribed, and "Read article" once subscribed. canPreorder and the ll2 read path
            // also include -3.
            case -3:
                //判断vip和订阅
                if (!isVip && !isSubscribed) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.white));
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("预订");
                    tvBt2.setText("会员免费看");
                }
                if (!isVip && isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.black));
                    tvBt2.setTextColor(getResources().getColor(R.color.white));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_bai));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    tvBt1.setText("");
                    tvBt2.setText("阅读文章");
                }
                if (isVip && !isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("会员免费看");
                }
                if (isVip && isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.black));
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_bai));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("阅读文章");
                }
                break;
            // State -2 means the article was not delivered on time; ll2 shows the greyed
            // termination text.
            case -2:
                //文章未按时交付
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);

                tvBt2.setTextColor(getResources().getColor(R.color.gray_989CA8));
                ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_error));
                tvBt2.setText("文章未按时交付·本场 Chat 终止");
                break;
            // State -1 means reservations did not reach the threshold; ll2 shows the greyed
            // termination text.
            case -1:
                //预订未达标
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                tvBt2.setTextColor(getResources().getColor(R.color.gray_989CA8));
                ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_error));
                tvBt2.setText("预订未达标·本场 Chat 终止");
                break;
            // State 1: a subscribed user sees "reserved, waiting for result", in blue for non-VIPs
            // and light gold for VIPs. Unsubscribed users get the reserve or member-free offer.
            case 1:
                if (!isVip && !isSubscribed) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.white));
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("预订");
                    tvBt2.setText("会员免费看");
                }
                if (!isVip && isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.blue_007AFF));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_lan));
                    tvBt1.setText("");
                    tvBt2.setText("已预订·等待预订结果中");
                }
                if (isVip && !isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("会员免费看");
                }
                if (isVip && isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_BE9A79));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_qian));
                    tvBt1.setText("");
                    tvBt2.setText("已预订·等待预订结果中");

                }
                break;
            // State 2 mirrors state 1, but subscribed users see "author is writing" instead.
            case 2:
                if (!isVip && !isSubscribed) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.white));
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("预订");
                    tvBt2.setText("会员免费看");
                }
                if (!isVip && isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.blue_007AFF));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_lan));
                    tvBt1.setText("");
                    tvBt2.setText("作者创作中");
                }
                if (isVip && !isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("会员免费看");
                }
                if (isVip && isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_BE9A79));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_qian));
                    tvBt1.setText("");
                    tvBt2.setText("作者创作中");
                }
                break;
            // States 3 and 5 share one layout. Subscribed users get "Read article", which the ll2
            // click opens through openReadPage.
            case 3:
            case 5:
                if (!isVip && !isSubscribed) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.white));
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("预订");
                    tvBt2.setText("会员免费看");
                }
                if (!isVip && isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.white));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    tvBt1.setText("");
                    tvBt2.setText("阅读文章");
                }
                if (isVip && !isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("会员免费看");
                }
                if (isVip && isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("阅读文章");
                }
                break;
            // State 6 is the only state that uses havaWx. A subscribed user with havaWx true gets
            // both buttons: ll1 "Read transcript" and ll2 "Read article". The six conditions split
            // the subscribed cases by havaWx, so all eight combinations are covered once.
            case 6:
                if (!isVip && !isSubscribed) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.white));
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("预订");
                    tvBt2.setText("会员免费看");
                    //非vip状态接着去预定
                }
                if (!isVip && isSubscribed && !havaWx) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.white));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    tvBt1.setText("");
                    tvBt2.setText("阅读文章");
                }
                if (isVip && !isSubscribed) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("会员免费看");
                }
                if (isVip && isSubscribed && !havaWx) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("阅读文章");
                }
                // Example: a VIP who is subscribed, in state 6, on a chat whose type is not 1.
                // Both buttons show, and the ll1 click then opens the reader with index "1".
                if (isVip && isSubscribed && havaWx) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.black));
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_bai));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("阅读实录");
                    tvBt2.setText("阅读文章");
                }
                if (!isVip && isSubscribed && havaWx) {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvBt1.setTextColor(getResources().getColor(R.color.black));
                    tvBt2.setTextColor(getResources().getColor(R.color.white));
                    ll1.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_bai));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    tvBt1.setText("阅读实录");
                    tvBt2.setText("阅读文章");
                }
                break;
            // Any other code, including 0 and 4, shows the "article abnormal, Chat terminated"
            // message on ll2 alone.
            default:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_error));
                tvBt2.setText("文章异常·本场 Chat 终止");
                break;
        }
    }

    private void setupRecyclerView(ChatDetailsInfoBean data) {
        // A new layout manager and adapter are created on every load, so a reload replaces the
        // list instead of adding to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        chatAdapter = new ChatDetailsAdapter(this, data);
        rv.setAdapter(chatAdapter);

        scrollY = 0;
        // Without clearing, each reload would add another listener, and every one would add dy to
        // scrollY again.
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;//增加滑动距离

                //然后根据滑动总距离计算出透明度值
                int alpha = (int) (scrollY * 1.0f / maxScroll * 255);

                //判断是否全透明
                if (alpha == 0) {
                    // The overlay is removed from layout only when alpha is exactly 0, which is
                    // the list back at its starting offset.
                    ll_white.setVisibility(View.GONE);
                } else {
                    ll_white.setVisibility(View.VISIBLE);
                }
                if (alpha >= 125) {
                    //全不透明
                    alpha = 255;
                }
                //设置标题栏透明度（View 的透明度范围为 0~1）
                ll_white.setAlpha(alpha / 255f);

            }
        });
    }

    private void postUnreadEvent() {
        // Posts only when the caller passed haveUnreadP true and a non-negative position. The
        // click handlers call it each time they open the reader from this page.
        if (haveUnread && unreadPosition >= 0) {
            EventUnRead eventUnRead = new EventUnRead(unreadPosition);
            EventBus.getDefault().post(eventUnRead);
        }
    }

    /**
     * 绑定详情页头部数据以及对按钮进行初始化
     *
     * @param chatDetailsBean
     */
    private void bindChatDetail(ChatDetailsBean chatDetailsBean) {
        String chatDeatilTitle = chatDetailsBean.getData().getData().getTitle();
        // This is where chatInfo is first assigned. Every later handler reads this object.
        chatInfo = chatDetailsBean.getData().getData();
        String qrUrl = chatInfo.getQrUrl();
        String qrCode = chatInfo.getQrCode();
        tvTitleActivity.setText(chatDeatilTitle);

        state = chatInfo.getState();//这个为了控制按钮显示
        // Example: state 4 gives false, so ll1 clicks do nothing, and ll2 clicks fall through to
        // the read check, which excludes 4.
        canPreorder = state == 1 || state == 2 || state == 3 || state == 5 || state == 6 || state == -3;

        int type = chatInfo.getType();
        // isSubscribed and isVip must be set before updateBottomButtons runs, because every branch
        // there tests them.
        isSubscribed = chatInfo.getSubscribed();

        // Any exception from getVip is treated as non-VIP, so the buttons still get set up.
        try {
            isVip = UserUtilsKt.getVip();
        } catch (Exception e) {
            isVip = false;
        }


        // Type 1 passes havaWx false, which in state 6 hides the "Read transcript" button.
        if (type == 1) {
            updateBottomButtons(false);
        } else {
            updateBottomButtons(true);
        }


        // A free chat overrides what updateBottomButtons set. ll1 is hidden, and for an
        // unsubscribed user ll2 becomes "Members read free" for a VIP or "Free subscribe" for
        // anyone else. Example: state 6, price 0, subscribed, type 2: updateBottomButtons shows
        // both buttons, this block hides ll1, and ll2 keeps "Read article".
        if ((price = chatInfo.getPrice()) <= 0) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            if (!isSubscribed) {
                if (isVip) {
                    tvBt2.setTextColor(getResources().getColor(R.color.gold_8F614A));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_vip_shen));
                    tvBt1.setText("");
                    tvBt2.setText("会员免费看");
                } else {
                    tvBt2.setTextColor(getResources().getColor(R.color.white));
                    ll2.setBackground(getResources().getDrawable(R.drawable.chat_button_new_hui));
                    tvBt1.setText("");
                    tvBt2.setText("免费订阅");
                }
            }
        }

        if (isSubscribed && !TextUtils.isEmpty(qrUrl)) {
            TextUtils.isEmpty(qrCode);
        }
    }

    private void showShareDialog(ShareBean response) {
        // The dialog's cancel-collect callback clears chatInfo's collected flag. Its collect
        // callback runs the full collectChat flow, including the login check.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setData(chatInfo, response);
        shareDialog.setListener(new ShareDialog.Listener() {
            @Override
            public void onCancelCollect() {
                chatInfo.setIsCollected(0);
            }

            @Override
            public void onCollect() {
                collectChat();
            }
        });
        shareDialog.show();
    }

    /**
     * 兑换
     *
     * @param id
     */
    private void exchangeProduct(String id) {
        // Redeems the chat as product type "1". Status 1 clears the VIP flag in the stored login
        // info and toasts the server message. Status 0 toasts "redeemed successfully" and reloads.
        // For state 3 or higher it also opens the reader at once, using the state from before the
        // reload, because initData's request runs asynchronously.
        Map<String, String> map = new HashMap<>();
        map.put("productType", "1");
        map.put("productId", id);
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API).redeemProduct(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NormalBean baseBean) {
                        if (ResponseHelper.hasError(ChatDetailsActivity.this, baseBean))
                            return;
                        int status = baseBean.getData().getStatus();
                        if (status == 1) {
                            UserBean loginInfoUserBean = UserUtilsKt.getLoginInfoUserBean();
                            loginInfoUserBean.setVip(false);
                            UserUtilsKt.saveLoginInfoUserBean(loginInfoUserBean);
                            ResponseHelper.showToast(ChatDetailsActivity.this, baseBean.getData().getMsg(), 0);
                        } else if (status == 0) {
                            //兑换成功
                            ResponseHelper.showToast(ChatDetailsActivity.this, "兑换成功", 0);
                            initData();
                            if (state >= 3) {
                                openReadPage();
                            } else {
                                initData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sensorsForSearchClick(ChatDetailsBean chatDetailsBean) {
        // Sends the "searchresult_click" event. "Chat_type" is empty when there is no category,
        // and is_goodselected is always false. Any exception, such as a null author reaching
        // getAuthorName, is caught and printed, so loading is not affected.
        try {
            ChatDetailsInfoBean data = chatDetailsBean.getData().getData();
            JSONArray chatType = new JSONArray();
            if (data.getCategory() != null) {
                chatType.put(data.getCategory().getCategoryName());
            }
            boolean isBest = false;
            String Chat_name = data.getTitle();
            String CHAT_author = data.getAuthor().getAuthorName();
            String is_subed = data.getStateCN();

            JSONObject properties = new JSONObject();
            properties.put("keyword", from);
            properties.put("Chat_type", chatType);
            properties.put("is_goodselected", isBest);
            properties.put("ChatID_name", Chat_name);
            properties.put("author_name", CHAT_author);
            properties.put("Chat_state", is_subed);
            SensorsDataAPI.sharedInstance()
                    .track("searchresult_click", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back_activity, R.id.iv_share_activity, R.id.ll1, R.id.ll2})
    public void onViewClicked(View view) {
        // Back closes the page and share fetches share info. ll1 and ll2 route by login,
        // subscription, preorder, price and state, as traced below.
        switch (view.getId()) {
            case R.id.iv_back_activity:
                finish();
                break;
            case R.id.iv_share_activity:
                shareChat();
                break;
            case R.id.ll1:
                // ll1 checks login before anything else; openLogin(1) returns without changing
                // state.
                if (!UserUtilsKt.isLogi()) {
                    UserUtilsKt.openLogin(1);
                    return;
                }
                // A subscribed user, or a state that cannot be preordered, never reaches payment.
                // Only state 6 does something here: it opens the reader at index "1" after posting
                // the unread event.
                if (isSubscribed || !canPreorder) {
                    if (state == 6) {
                        postUnreadEvent();
                        Intent intent = new Intent(this, ChatReadActivityKt.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + articleId);
                        bundle.putString("title", "" + chatInfo.getTitle());
                        bundle.putSerializable("bean", chatInfo);
                        bundle.putString("index", "1");
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                    }
                    return;
                }

                // The code is stored before launching, so onActivityResult can match the payment
                // screen's reply.
                wxPayRequestCode = 110;
                Bundle bundle = new Bundle();
                bundle.putSerializable("chatDetailsInfoBean", chatInfo);
                bundle.putString("type", "1");
                Intent intent = new Intent(ChatDetailsActivity.this, WxPayChatAndBookActivity.class);
                intent.putExtra("data", bundle);
                startActivityForResult(intent, wxPayRequestCode);

                break;
            case R.id.ll2:
                // The order of the checks matters. First a free chat the user has not subscribed
                // to: non-VIPs go to the payment screen and VIPs redeem. Next an unsubscribed user
                // in a preorderable state: VIPs redeem. Last the read path. Each VIP redemption
                // checks login first.
                if (!isSubscribed && price <= 0) {
                    if (!isVip) {
                        if (!UserUtilsKt.isLogi()) {
                            UserUtilsKt.openLogin(1);
                            return;
                        }
                        wxPayRequestCode = 110;
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("chatDetailsInfoBean", chatInfo);
                        bundle1.putString("type", "1");
                        Intent intent1 = new Intent(ChatDetailsActivity.this, WxPayChatAndBookActivity.class);
                        intent1.putExtra("data", bundle1);
                        startActivityForResult(intent1, wxPayRequestCode);
                        break;
                    }
                    //vip直接兑换
                    if (!UserUtilsKt.isLogi()) {
                        UserUtilsKt.openLogin(1);
                        return;
                    }
                    exchangeProduct(chatInfo.getId());
                    break;
                }
                // Example: state 3, price 9.9, unsubscribed non-VIP. This branch breaks without
                // any login prompt or action, and reserving goes through ll1.
                if (!isSubscribed && canPreorder) {
                    if (!isVip) {
                        break;
                    }
                    //vip直接兑换
                    if (!UserUtilsKt.isLogi()) {
                        UserUtilsKt.openLogin(1);
                        return;
                    }
                    exchangeProduct(chatInfo.getId());
                    break;
                }
                //阅读文章
                if (!UserUtilsKt.isLogi()) {
                    UserUtilsKt.openLogin(1);
                    return;
                }
                // Only states 3, 5, 6 and -3 open the reader; in other states a logged-in click
                // does nothing here.
                if (state == 3 || state == 5 || state == 6 || state == -3) {
                    postUnreadEvent();
                    openReadPage();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 reloads only when the request code matches the stored payment code. A
        // result equal to ToBeVipActivity.requestCode reloads whatever the request code was.
        if (resultCode == 2) {
            if (requestCode == wxPayRequestCode) {
                initData();
            }
        } else if (resultCode == ToBeVipActivity.requestCode) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRestart() {
        // Reloads at most once after a restart while logged in and while the refresh flag is set.
        // refreshCount blocks repeats and goes back to 0 on logout, so the next login can refresh
        // again.
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()) {
            if (refreshCount == 0) {
                refreshCount++;
                loadingDialog.showLoading();
                loadChatDetail();
            }
        }
        if (!UserUtilsKt.isLogi()) {
            refreshCount = 0;
        }
        super.onRestart();
    }
}
