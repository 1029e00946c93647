/*
 * Builds a personal page as a RecyclerView whose adapter holds one header view (profile,
 * shortcuts, two tab switches) plus an empty view, with rows drawn from either the collected or
 * the created set list. initListener reads config flags and then builds the adapter, header and
 * click handlers; initRefresh wires pull-to-refresh, and reloadData fires four parallel requests
 * that share pendingRequests to decide when the refresh spinner stops. The two list callbacks
 * store their result and redraw only when tabIndex names their tab, and currentList must stay the
 * same reference the adapter shows because item clicks index into it. VIP details are fetched on
 * demand and merged into a dialog.
 */
package cn.syvedor.gitchat.features.myfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.book.AllBooksActivity;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.collect.CreateCollectActivity;
import cn.syvedor.gitchat.features.collect.bean.CollectListCreateBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.features.compilations.CompilationsDetailsActivity;
import cn.syvedor.gitchat.features.coupon.CouponActivity;
import cn.syvedor.gitchat.features.coupon.bean.CouponBean;
import cn.syvedor.gitchat.features.creation.v.CreationCenterActivity;
import cn.syvedor.gitchat.features.feedback.FeedbackActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.myasset.MyAssetActivity;
import cn.syvedor.gitchat.features.myasset.MyFootprintActivity;
import cn.syvedor.gitchat.features.myfragment.adapter.MyCollectAdapter;
import cn.syvedor.gitchat.features.myfragment.bean.UserInfoBean;
import cn.syvedor.gitchat.features.setting.SettingActivity;
import cn.syvedor.gitchat.features.splashAndGuide.bean.ConfigBean;
import cn.syvedor.gitchat.features.vip.ToBeVipActivity;
import cn.syvedor.gitchat.features.vip.bean.MyVipBean;
import cn.syvedor.gitchat.features.vip.fragment.VipDetailDialogFragment;
import cn.syvedor.gitchat.util.GitChatConfigCatchUtilsKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import io.reactivex.Observer;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;

public class MyFragment extends BaseFragment {

    /**
     * Passed to ApiClientHolder.getApi by every request in this fragment.
     */
    public static String TAG = "MyFragment";

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private MyCollectAdapter collectAdapter;

    @BindView(R.id.floatbutton)
    public FloatingActionButton floatbutton;

    private LinearLayout layoutNeedLogin;

    /**
     * Written only by showCollectedTab and showCreatedTab; the two list callbacks read it to
     * decide whether fresh data replaces what the adapter shows or is just stored for the next tab
     * switch.
     */
    private int tabIndex; // 0表示收藏的集合，1表示创建的集合

    private ImageView ivSetting;

    /**
     * Null until the created-sets request returns non-null data; showCreatedTab hands this
     * reference straight to the adapter.
     */
    private ArrayList<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean> createdList;

    /**
     * Null until the collected-sets request returns data or a set is created in
     * CreateCollectActivity, which inserts the new entry at the front.
     */
    private ArrayList<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean> collectedList;

    /**
     * Kept identical to the list last given to the adapter, so a clicked position in onItemClick
     * maps to the right entry.
     */
    private ArrayList<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean> currentList;

    /**
     * Filled by loadCoupons and passed as a serializable extra to CouponActivity; stays null or
     * stale if the coupon request failed or returned an error.
     */
    private ArrayList<CouponBean.CouponStatuseBean.CouponItemBean> coupons;

    private ImageView ivAvatar;

    private TextView tvNickname, tvLoginInfo;

    private RelativeLayout rlVip;

    private ImageView ivVip;

    private LinearLayout layoutMyData, layoutPurchased, layoutBook, layoutBecomeWriter, layoutCard, layoutRead, layoutIncome, layoutPlaceholder;

    private CardView cardView;

    private TextView tvMyCollect;

    private TextView tvCollectCreated;

    private RelativeLayout rlMyCollect;

    private RelativeLayout rlCollectCreated;

    private ImageView ivAdd;

    private View lineMyCollect;

    private View lineCollectCreated;

    private VipDetailDialogFragment vipDetailDialog;

    private View layoutLine2;

    private TextView tvJob;

    public Unbinder unbinder;

    private View rootView;

    /**
     * Read from the cached config in initListener; bindUserInfo uses it to show or hide the income
     * entry, its divider and the placeholder.
     */
    private boolean showIncome;

    /**
     * Taken from the same cached config as showIncome and reset to false before each read.
     */
    private boolean vipDeal;

    /**
     * 控制请求数量的变量，默认是0
     */
    private int pendingRequests;

    private TextView tvEmpty;

    /**
     * Used as the request code when CreateCollectActivity is launched; onActivityResult takes the
     * create branch when the returned result code equals this value.
     */
    private static final int REQUEST_CREATE_COLLECT = 1001;

    /**
     * Used as the request code when a non-featured set's details are opened; onActivityResult
     * reloads everything when the result code equals it.
     */
    private static final int REQUEST_COLLECT_DETAILS = 1002;

    /**
     * Set by loadVipInfo's onNext just before showVipDialog reads it, so the dialog never builds
     * from an older response than the one just received.
     */
    private MyVipBean.MyVipStatusBean.MyVipInfoBean vipInfo;

    /**
     * 控制vip网络请求的数量
     */
    private int vipRequestCount = 0;

    /**
     * Incremented before the check in onResume, so it is already at least 1 there and the gate in
     * practice rests on refreshTime.
     */
    private int resumeCount = 0;

    /**
     * Caps the login-driven reload in onResume to one per login: 0 allows it and becomes 1, and
     * only a logged-out resume puts it back to 0.
     */
    private int refreshTime = 0;

    /**
     * Arguments bundle is empty; the fragment reads nothing from it.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        new ConfigBean();
        // Both flags start false so a missing or malformed config leaves income and VIP features
        // at their off state.
        vipDeal = false;
        showIncome = false;
        // An exception from getConfig, a null data object or a failed cast ends the block early,
        // and each flag keeps its last assigned value.
        try {
            BaseBean data = GitChatConfigCatchUtilsKt.getConfig();
            ConfigBean.DataBean dataBean = (ConfigBean.DataBean) data.getData();
            vipDeal = dataBean.isVipDeal();
            showIncome = dataBean.isShowIncome();
        } catch (Exception ignored) {

        }
        // Starts on the collected tab, before the adapter and header exist.
        tabIndex = 0;
        // Order matters: initRcycler builds the header and calls bindUserInfo, which reads
        // showIncome, so the config flags must be loaded before this call.
        initRcycler();
        initRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields from the view super inflated; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, ButterKnife clears rv, refreshLayout and floatbutton, which is why late
        // request callbacks test refreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code the started activity returned, not on the request code.
        if (resultCode == REQUEST_CREATE_COLLECT) {
            // 创建收藏集完成

            CollectListCreateBean bean = (CollectListCreateBean) data.getExtras().get("BEAN");
            // Unwraps the created set's id, title and open flag from the response bean carried
            // under the "BEAN" extra.
            CollectListCreateBean.CollectListCreateStatusBean.CollectListCreateInfoBean info = bean.getData().getData();
            CollectListListBean.CollectListListStatusBean.CollectListListInfoBean infoBean;
            // The new row is built from the returned id, title and open flag; its remaining
            // constructor fields start as 0, an empty string and false.
            infoBean = new CollectListListBean.CollectListListStatusBean.CollectListListInfoBean(info.getId(), info.getTitle(), info.getIsOpen(), 0, "", false);
            if (collectedList == null) {
                collectedList = new ArrayList<>();
            }
            // Inserted at index 0 so the new set appears first; showCollectedTab then switches
            // tabs and gives this list to the adapter without a network call.
            collectedList.add(0, infoBean);
            showCollectedTab();
        } else if (resultCode == REQUEST_COLLECT_DETAILS) {
            // Coming back from a set's details reruns all four requests, so edits or deletions
            // made there appear in both tabs.
            reloadData();
        } else if (resultCode == ToBeVipActivity.requestCode) {
            // Returning from the VIP flow reruns initListener, which rereads the config and
            // rebuilds the adapter, header and every click handler.
            initListener();
        }
    }

    /**
     * Resets the shared request counter before any request starts. Each request launched here
     * decrements it once, in onComplete or onError. The request that brings it to zero or below
     * calls finishRefresh() on the refresh layout, or hides the loading dialog. A logged-out user
     * gets the counter zeroed, finishRefresh() called, and no requests sent.
     */
    private void reloadData() {
        // 剩余请求计数，减到0时结束刷新
        pendingRequests = 4;

        // A logged-out user only gets the spinner stopped; the login prompt in the header stays as
        // it is.
        if (!UserUtilsKt.isLogi()) {
            pendingRequests = 0;
            refreshLayout.finishRefresh();
            return;
        }
        // Hides the header's login prompt before the four requests start; their order does not
        // matter because each decrements the counter independently.
        layoutNeedLogin.setVisibility(View.GONE);
        loadCreatedLists();
        loadCollectLists();
        loadCoupons();
        loadUserInfo();
    }

    /**
     * Inflated without a parent; the adapter shows it in place of rows whenever the current list
     * is empty.
     */
    private View createEmptyView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.item_empty_collect, null, false);
        return layout;
    }

    /**
     * Inflated once per initRcycler call; setHeaderViewData then looks up every header child from
     * this view.
     */
    private View createHeaderView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mHeaderView = inflater.inflate(R.layout.item_my_header, null, false);
        return mHeaderView;
    }

    private void loadCollectLists() {
        // Returns without touching pendingRequests; from reloadData this branch is not reached
        // because reloadData checks login first.
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(12);
            return;
        }
        // Network work runs on the io scheduler and callbacks on the main thread, so onNext may
        // touch views and adapter data directly.
        ApiClientHolder.getApi(TAG).getCollectLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectListListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollectListListBean collectListListBean) {
                        // Any null level of the response envelope leaves collectedList unchanged;
                        // the counter is still decremented in onComplete.
                        if (collectListListBean == null) {
                            return;
                        }
                        if (collectListListBean.getData() == null) {
                            return;
                        }
                        if (collectListListBean.getData().getData() == null) {
                            return;
                        }
                        collectedList = collectListListBean.getData().getData();
                        // Redraws only while the collected tab is active; otherwise the list waits
                        // until the user switches back.
                        if (tabIndex == 0) {
                            currentList = collectedList;
                            showCollectedTab();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls exactly one of onError or onComplete per subscription, so
                        // each request lowers the shared counter exactly once.
                        pendingRequests--;
                        // 收藏列表
                        if (pendingRequests <= 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        // 收藏列表
                        if (pendingRequests <= 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void loadCoupons() {
        ApiClientHolder.getApi(TAG).getCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponBean>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // 订阅
                    }

                    @Override
                    public void onNext(final CouponBean couponBean) {
                        // On an error response coupons keeps its previous value, and only
                        // onComplete runs afterward.
                        if (ResponseHelper.hasError(context, couponBean)) {
                            return;
                        }
                        CouponBean.CouponStatuseBean statusBean = couponBean.getData();
                        // The response data is cast unchecked to an ArrayList of coupon items, so
                        // CouponActivity receives it as a serializable list.
                        ArrayList<CouponBean.CouponStatuseBean.CouponItemBean> beans =
                                (ArrayList<CouponBean.CouponStatuseBean.CouponItemBean>) statusBean.getData();
                        coupons = beans;
                    }

                    @Override
                    public void onError(final Throwable e) {
                        pendingRequests--;
                        if (pendingRequests <= 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Shown after the counter update so a failing coupon request still lets
                        // the refresh spinner stop.
                        ResponseHelper.showToast(context, "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        if (pendingRequests <= 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void loadUserInfo() {
        ApiClientHolder.getApi(TAG).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        if (ResponseHelper.hasError(getActivity(), userInfoBean)) {
                            return;
                        }
                        // Fallback title shown when any step of the nested getData chain throws,
                        // for example on a null level.
                        String job = "暂无头衔";
                        try {
                            job = userInfoBean.getData().getData().getTitle();
                        } catch (Exception ignore) {

                        }
                        tvJob.setText(job);
                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingRequests--;
                        // Of the four requests, only the user-info callbacks also hide
                        // loadingDialog, and only once the shared counter reaches zero.
                        if (pendingRequests <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                        if (pendingRequests <= 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        if (pendingRequests <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                        if (pendingRequests <= 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        // Counts every resume, including the first one after the view is created.
        resumeCount++;
        // Reloads only for a logged-in user whose login flag asks for a refresh, and refreshTime
        // limits it to one reload until logout.
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()) {
            if (refreshTime == 0 && resumeCount >= 1) {
                refreshTime++;
                reloadData();
                bindUserInfo();
            }
        }
        // Logging out re-arms the reload, so the next login followed by a resume refreshes the
        // page again.
        if (!UserUtilsKt.isLogi()) {
            refreshTime = 0;
        }
        super.onResume();
    }

    /**
     * Public entry to rebind avatar, nickname, VIP badge and income layout from stored login data
     * without any request.
     */
    public void refreshUserInfo() {
        bindUserInfo();
    }

    private void loadVipInfo() {
        // Raised before subscribing, so two quick taps give 2 and the loading dialog hides only
        // after both requests end.
        vipRequestCount++;
        ApiClientHolder.getApi(TAG).getMyVip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyVipBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyVipBean myVipBean) {
                        // Any null level leaves vipInfo unchanged and no dialog is shown.
                        if (myVipBean == null) {
                            return;
                        }
                        if (myVipBean.getData() == null) {
                            return;
                        }
                        if (myVipBean.getData().getData() == null) {
                            return;
                        }
                        vipInfo = myVipBean.getData().getData();
                        showVipDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        vipRequestCount--;
                        // vip状态接口
                        if (vipRequestCount <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        vipRequestCount--;
                        // vip接口
                        if (vipRequestCount <= 0 && loadingDialog != null) {
                            loadingDialog.hideLoading();
                        }
                    }
                });
    }

    private void openAuthorPage() {
        String rootUrl = "";
        String rootTestUrl = "";
        // The user id is turned into a string by concatenation and is the only value later passed
        // to AuthorActivity.
        String id = "" + UserUtilsKt.getUserId();
        rootUrl = "https://portal.example/m/mazi/author/" + id + "?utm_source=exampleapp&usertype=app";
        rootTestUrl = "http://sandbox.app.portal.example:4040/m/mazi/author/" + id + "?utm_source=exampleapp&usertype=app";
        String targetUrl = "";
        // The test environment selects the sandbox address, otherwise the production one; either
        // way the address is only checked for emptiness here.
        if (ApiEnvironment.isTest()) {
            targetUrl = rootTestUrl;
        } else {
            targetUrl = rootUrl;
        }
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // AuthorActivity receives the id inside a nested bundle stored under the "data" extra.
        Intent intent = new Intent(context, AuthorActivity.class);
        Bundle base = new Bundle();
        base.putString("id", id);

        intent.putExtra("data", base);
        context.startActivity(intent);
    }

    private void bindUserInfo() {
        // Glide loads the avatar as a center-cropped bitmap, and the overridden setResource swaps
        // in a circular drawable instead of the plain bitmap.
        Glide.with(context).load(UserUtilsKt.getLoginInfoUserBean().getAvatar()).asBitmap().centerCrop().into(new BitmapImageViewTarget(ivAvatar) {
            @Override
            public void setResource(final Bitmap bitmap) {
                RoundedBitmapDrawable roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                roundedBitmapDrawable.setCircular(true);
                ivAvatar.setImageDrawable(roundedBitmapDrawable);
            }
        });

        tvNickname.setText(UserUtilsKt.getLoginInfoUserBean().getNickname());
        // This text belongs to the empty view, so it is what shows when the current list has no
        // rows.
        if (!UserUtilsKt.isLogi()) {
            tvLoginInfo.setText("登录后可管理收藏集");
        } else {
            tvLoginInfo.setText("还没有收藏内容哦");
        }

        boolean hasVip = false;
        // Any exception while reading VIP status is treated as a non-VIP user.
        try {
            hasVip = UserUtilsKt.getVip();
        } catch (Exception ignored) {

        }
        // rlVip is hidden in both branches; only the VIP badge's visibility depends on the status.
        if (hasVip) { // 优选vip会员
            ivVip.setVisibility(View.VISIBLE);
            rlVip.setVisibility(View.GONE);
        } else { // 平台用户
            ivVip.setVisibility(View.GONE);
            rlVip.setVisibility(View.GONE);
        }

        try {
            // The income entry and its divider are shown or hidden together, and the placeholder
            // takes their place when they are hidden.
            if (showIncome) {
                layoutIncome.setVisibility(View.VISIBLE);
                layoutLine2.setVisibility(View.VISIBLE);
                layoutPlaceholder.setVisibility(View.GONE);
            } else {
                layoutIncome.setVisibility(View.GONE);
                layoutLine2.setVisibility(View.GONE);
                layoutPlaceholder.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            layoutIncome.setVisibility(View.GONE);
            layoutLine2.setVisibility(View.GONE);
            layoutPlaceholder.setVisibility(View.VISIBLE);
        }

    }

    private void initRcycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        rv.setItemAnimator(new DefaultItemAnimator());

        // A fresh empty list, so the adapter starts with header plus empty view until a list
        // request answers.
        currentList = new ArrayList<>();

        collectAdapter = new MyCollectAdapter(R.layout.item_my_item, currentList);
        rootView = createHeaderView();
        // Keeps the header visible even while the empty view is shown, so profile and tabs stay
        // reachable with no rows.
        collectAdapter.setHeaderAndEmpty(true);
        collectAdapter.addHeaderView(rootView);
        View emptyView = createEmptyView();
        collectAdapter.setEmptyView(emptyView);
        // Must be found before setHeaderViewData, because that method ends in bindUserInfo, which
        // writes this view's text.
        tvLoginInfo = emptyView.findViewById(R.id.tv_logininfo);

        // Header children and their listeners are set up before the adapter is attached to the
        // RecyclerView.
        setHeaderViewData();
        rv.setAdapter(collectAdapter);

        if (!UserUtilsKt.isLogi()) {
            tvLoginInfo.setText("登录后可管理收藏集");
        }

        // Item clicks are routed to onItemClick, which looks the row up in currentList.
        collectAdapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));

        // Feedback opens without a login check, and the click is reported to the analytics helper
        // after the activity starts.
        floatbutton.setOnClickListener(view -> {
            Intent it = new Intent(context, FeedbackActivity.class);
            context.startActivity(it);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void setHeaderViewData() {
        // Every lookup below searches the inflated header, not the fragment's root layout.
        layoutNeedLogin = rootView.findViewById(R.id.needlogin);
        ivSetting = rootView.findViewById(R.id.iv_setting);
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvNickname = rootView.findViewById(R.id.tv_nickname);
        ivVip = rootView.findViewById(R.id.iv_vip);
        rlVip = rootView.findViewById(R.id.rl_vip);
        layoutMyData = rootView.findViewById(R.id.ll_mydata);
        layoutPurchased = rootView.findViewById(R.id.ll_yigou);
        layoutBook = rootView.findViewById(R.id.ll_book);
        layoutBecomeWriter = rootView.findViewById(R.id.ll_becomewrite);
        cardView = rootView.findViewById(R.id.card_view);
        tvMyCollect = rootView.findViewById(R.id.tv_my_c);
        rlMyCollect = rootView.findViewById(R.id.rl_my_c);
        tvCollectCreated = rootView.findViewById(R.id.tv_c_c);
        lineCollectCreated = rootView.findViewById(R.id.line_cc);
        lineMyCollect = rootView.findViewById(R.id.line_mc);
        rlCollectCreated = rootView.findViewById(R.id.rl_c_c);
        ivAdd = rootView.findViewById(R.id.iv_add);
        layoutCard = rootView.findViewById(R.id.ll_card);
        layoutRead = rootView.findViewById(R.id.ll_read);
        layoutIncome = rootView.findViewById(R.id.ll_shouyi);
        layoutLine2 = rootView.findViewById(R.id.ll2line);
        layoutPlaceholder = rootView.findViewById(R.id.llzhanwei);
        tvJob = rootView.findViewById(R.id.tv_job);
        TextView tvGoGeren = rootView.findViewById(R.id.tv_go_geren);
        ImageView ivGoGeren = rootView.findViewById(R.id.iv_go_geren);
        // Both the arrow and the text open the author page and, unlike the data shortcut, skip the
        // login check.
        ivGoGeren.setOnClickListener(view -> {
            openAuthorPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tvGoGeren.setOnClickListener(view -> {
            openAuthorPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The login prompt in the header is shown only while logged out.
        if (UserUtilsKt.isLogi()) {
            layoutNeedLogin.setVisibility(View.GONE);
        } else {
            layoutNeedLogin.setVisibility(View.VISIBLE);
        }

        layoutIncome.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(final View view) {
                // Login-gated handlers share one pattern: when logged out, open login, report the
                // click and return without navigating.
                if (!UserUtilsKt.isLogi()) {
                    UserUtilsKt.openLogin(12);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", "https://portal.example/m/mazi/myincome");
                intent.putExtra("URLBUNDLE", bundle);
                context.startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        layoutCard.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(final View view) {
                if (!UserUtilsKt.isLogi()) {
                    UserUtilsKt.openLogin(12);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String targetUrl = ApiEnvironment.getBaseUrl() + "page/authorChats";

                Intent intent = new Intent(context, CouponActivity.class);
                Bundle bundle = new Bundle();
                // coupons may still be null here if the coupon request has not succeeded, and it
                // is passed on as it is.
                bundle.putSerializable("beans", coupons);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        layoutRead.setOnClickListener(view -> {
            if (!UserUtilsKt.isLogi()) {
                UserUtilsKt.openLogin(12);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            context.startActivity(new Intent(context, MyFootprintActivity.class));

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        layoutMyData.setOnClickListener(view -> {
            if (!UserUtilsKt.isLogi()) {
                UserUtilsKt.openLogin(12);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            openAuthorPage();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ivVip.setOnClickListener(view -> {
            // Each tap starts a VIP request; on success its callback opens the details dialog.
            loadVipInfo();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rlVip.setOnClickListener(view -> {
            noop();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        layoutPurchased.setOnClickListener(view -> {
            if (!UserUtilsKt.isLogi()) {
                UserUtilsKt.openLogin(12);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            startActivity(new Intent(getContext(), MyAssetActivity.class));

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rlMyCollect.setOnClickListener(view -> {
            if (!UserUtilsKt.isLogi()) {
                UserUtilsKt.openLogin(12);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            showCollectedTab();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rlCollectCreated.setOnClickListener(view -> {
            if (!UserUtilsKt.isLogi()) {
                UserUtilsKt.openLogin(12);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            showCreatedTab();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ivAdd.setOnClickListener(view -> {
            if (!UserUtilsKt.isLogi()) {
                UserUtilsKt.openLogin(12);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Started from the fragment so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(new Intent(getContext(), CreateCollectActivity.class), REQUEST_CREATE_COLLECT);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Settings opens without a login check.
        ivSetting.setOnClickListener(view -> {
            context.startActivity(new Intent(context, SettingActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        layoutBook.setOnClickListener(view -> {
            if (!UserUtilsKt.isLogi()) {
                UserUtilsKt.openLogin(12);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            context.startActivity(new Intent(context, AllBooksActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The creation center opens without a login check.
        layoutBecomeWriter.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), CreationCenterActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Runs last, after every header view it writes has been looked up.
        bindUserInfo();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Featured rows open compilation details with id and title as strings; other rows open set
        // details for a result, so returning triggers a reload.
        if (currentList.get(position).isSuper()) {  // 精选
            Intent intent = new Intent(context, CompilationsDetailsActivity.class);
            Bundle base = new Bundle();
            base.putString("id", "" + currentList.get(position).getId());
            base.putString("title", "" + currentList.get(position).getTitle());
            intent.putExtra("data", base);
            context.startActivity(intent);
        } else { // 收藏集
            Bundle bundle = new Bundle();
            bundle.putString("id", currentList.get(position).getId());
            Intent intent = new Intent(context, CollectListDetailsActivity.class);
            if (bundle.size() != 0) {
                intent.putExtra("data", bundle);
            }
            startActivityForResult(intent, REQUEST_COLLECT_DETAILS);
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // Only pull-to-refresh is active; the list is never paged.
        refreshLayout.setEnableLoadMore(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // reloadData sends the four requests and the shared counter later stops the spinner.
        if (UserUtilsKt.isLogi()) {
            reloadData();
        }
    }

    private void showCreatedTab() {
        tabIndex = 1;
        // The active tab gets the darker text color and its underline; the inactive tab gets the
        // lighter color.
        tvMyCollect.setTextColor(context.getResources().getColor(R.color.gray_989CA8));
        tvCollectCreated.setTextColor(context.getResources().getColor(R.color.gray_03081A));
        lineCollectCreated.setVisibility(View.VISIBLE);
        lineMyCollect.setVisibility(View.GONE);
        // createdList may still be null here; currentList takes the same reference so clicked
        // positions match the shown rows.
        collectAdapter.setNewData(createdList);
        currentList = createdList;
    }

    private void showCollectedTab() {
        tabIndex = 0;
        tvMyCollect.setTextColor(context.getResources().getColor(R.color.gray_03081A));
        tvCollectCreated.setTextColor(context.getResources().getColor(R.color.gray_989CA8));
        lineCollectCreated.setVisibility(View.GONE);
        lineMyCollect.setVisibility(View.VISIBLE);
        collectAdapter.setNewData(collectedList);
        currentList = collectedList;
    }

    private void noop() {

    }

    public void showVipDialog() {
        // Created once and reused on later taps.
        if (vipDetailDialog == null) {
            vipDetailDialog = VipDetailDialogFragment.newInstance(123L);
        }
        // Returns early while the dialog is already attached, so repeated taps do not stack
        // dialogs.
        if (vipDetailDialog.isAdded()) {
            return;
        }
        ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> list0 = vipInfo.getUnexpired();
        ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> list1 = vipInfo.getExpired();
        MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean bean = vipInfo.getCurrentVip();
        // Holds the last unexpired entry whose type matches the current VIP, so if several match
        // only the last one is removed.
        int index = -1;
        for (int i = 0; i < list0.size(); i++) {
            final MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean item = list0.get(i);
            item.setOver(false);
            if (item.getVipType().equals(bean.getVipType())) {
                index = i;
            }
        }
        if (index != -1) {
            // Removal changes vipInfo's own unexpired list, so the current VIP is not listed
            // twice.
            list0.remove(index);
        }
        for (int i = 0; i < list1.size(); i++) {
            final MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean item = list1.get(i);
            item.setOver(true);
        }
        // Final order: current VIP first, then the remaining unexpired, then expired marked over;
        // e.g. unexpired [A,B], current B, expired [C] gives [B, A, C(over)].
        ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> list = new ArrayList<>();
        bean.setOver(false);
        list.add(bean);
        list.addAll(list0);
        list.addAll(list1);
        vipDetailDialog.setUnExpiredList(list);
        vipDetailDialog.show(getChildFragmentManager(), "Dialog");
    }

    @Override
    public void initData() {

    }

    /**
     * Same flow as loadCollectLists, but without a login check and storing the result in
     * createdList.
     */
    private void loadCreatedLists() {
        ApiClientHolder.getApi(TAG).getCreatedCollectLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectListListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollectListListBean collectListListBean) {
                        if (collectListListBean == null) {
                            return;
                        }
                        if (collectListListBean.getData() == null) {
                            return;
                        }
                        if (collectListListBean.getData().getData() == null) {
                            return;
                        }
                        createdList = collectListListBean.getData().getData();
                        // Redraws only while the created tab is active; otherwise the list is kept
                        // for the next switch.
                        if (tabIndex == 1) {
                            currentList = createdList;
                            showCreatedTab();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lowers the shared counter once, like the other three requests, and stops
                        // the spinner when it reaches zero.
                        pendingRequests--;
                        if (pendingRequests <= 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        pendingRequests--;
                        if (pendingRequests <= 0 && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

}
