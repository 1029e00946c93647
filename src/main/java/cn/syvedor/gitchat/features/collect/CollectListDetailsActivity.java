/*
 * Shows one collection: it reads the collection id from the launching intent, fetches the detail
 * over the API on an IO thread, and renders a header (cover, title, counts, author, collect
 * button) above a list of the collection's items. The items list is shared by the adapter, the
 * click handlers and the remove menu, so each load replaces it and position arguments index into
 * it. Collecting or uncollecting flips isMarked, sets activity result 10101 and posts a
 * CollectChangedEvent carrying the caller's list positions. Owner status comes from the response's
 * user id and unlocks share, edit, delete and the long-press item menu.
 */
package cn.syvedor.gitchat.features.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.collect.adapter.CollectListDetailsAdapter;
import cn.syvedor.gitchat.features.collect.bean.CollectListDetailBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListItemBean;
import cn.syvedor.gitchat.features.collect.bean.SubscribeBean;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.util.GlideCircleTransform;
import cn.syvedor.gitchat.util.GlideRoundTransform;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.CollectChangedEvent;
import unnamed.CollectItemMenuDialog;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;
import unnamed.ShareCollectDialog;

/**
 * initData dereferences rv and ivShareWhite, so it relies on BaseActivity binding the annotated
 * views before calling it.
 */
public class CollectListDetailsActivity extends BaseActivity {

    /**
     * Sent as the "id" query in every collect, uncollect and detail request; initData sets it to
     * "" before reading extras, so a missing bundle leads to the empty-id exit.
     */
    private String collectId;
    /**
     * Last successful detail response; null until the first load completes, then handed to the
     * edit screen and read for the star count when an item is removed.
     */
    private CollectListDetailBean detail;
    /**
     * Starts empty and is replaced by the response's list on each load, so positions from list
     * callbacks are looked up here.
     */
    private ArrayList<CollectListItemBean> items;
    private CollectListDetailsAdapter adapter;
    private View headerView;
    /**
     * Forwarded in CollectChangedEvent; -1 when launched without a bundle, otherwise read from
     * "daP" and "xiaoP", which give 0 if those keys are absent.
     */
    private int sourcePosition, secondarySourcePosition;

    private LinearLayout addCollectLayout, authorLayout;
    private ImageView coverImageView, addIconView, authorAvatarView, encourageIcon;
    private TextView titleView, sizeView, introduceView, addTextView, encourageView, authorNameView, privateView;
    /**
     * 0 means the viewer has not collected this collection; any other value is treated as
     * collected by the header button.
     */
    private int isMarked;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.iv_share_white)
    public ImageView ivShareWhite;
    /**
     * Set to true when the detail's user id matches the logged-in user; nothing in this class sets
     * it back to false.
     */
    private Boolean isOwner = false;
    /**
     * Counts reloads started from onRestart so a pending post-login refresh runs at most once per
     * login.
     */
    private int refreshCount = 0;
    /**
     * Compared with the result code in onActivityResult to decide whether to reload after editing.
     */
    private static final int REQUEST_CODE_EDIT = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redact_favorite;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Defaults that stay in place when no bundle arrives.
        sourcePosition = -1;
        secondarySourcePosition = -1;
        Bundle bundle = getIntent().getBundleExtra("data");
        collectId = "";
        if (bundle != null) {
            collectId = bundle.getString("id");
            sourcePosition = bundle.getInt("daP");
            secondarySourcePosition = bundle.getInt("xiaoP");
        }
        // isEmpty also covers a null id from the bundle; without an id no request can be made, so
        // the screen closes.
        if (TextUtils.isEmpty(collectId)) {
            ToastUtilKt.toast("ID异常");
            finish();
            return;
        }
        // Stays hidden until renderDetail confirms the viewer owns a non-default collection.
        ivShareWhite.setVisibility(View.GONE);
        items = new ArrayList<>();
        adapter = new CollectListDetailsAdapter(R.layout.item_collectlist_item, items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_au:
                        // Only the author view inside an item reacts; the author page needs the
                        // customer id and URL, so the tap does nothing when the URL is empty.
                        CollectListItemBean itemBean = items.get(position);
                        String customerId = itemBean.getCustomerId() + "";
                        String customerUrl = itemBean.getCustomerUrl();
                        if (TextUtils.isEmpty(customerId)) {
                            return;
                        }
                        if (TextUtils.isEmpty(customerUrl)) {
                            return;
                        }
                        Intent intent = new Intent(CollectListDetailsActivity.this, AuthorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", customerId);
                        bundle.putString("url", customerUrl);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        headerView = createHeaderView();
        // Keeps the header visible while the empty view is shown, so the title and buttons remain
        // when the collection has no items.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        adapter.setEmptyView(createEmptyView());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 items open the chat details page directly; type 2 items go through
                // toggleSubscribe, which picks the learning or column page; taps on other types
                // are ignored.
                int typeId = items.get(position).getTypeId();
                switch (typeId) {
                    case 1:
                        String id = items.get(position).getId() + "";
                        Intent intent = new Intent(CollectListDetailsActivity.this, ChatDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        toggleSubscribe(position);
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the owner of the collection may edit its items
                if (isOwner) {
                    showItemMenu(position);
                }
                // Returning true consumes the long press for every viewer, so non-owners get no
                // further handling either.
                return true;
            }
        });

        // Header views must be looked up before the loadDetail callback calls renderDetail, which
        // writes into them.
        bindViews();
        loadDetail(collectId);
        // Showing the dialog after starting the request works because observeOn(mainThread)
        // delivers the result in a later main-thread message, after initData returns; onNext and
        // onError hide it.
        loadingDialog.showLoading();
    }

    private View createHeaderView() {
        // Inflated without a parent because the adapter attaches it as its header.
        return ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_collectlist_header, null, false);
    }

    private View createEmptyView() {
        return ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_empty_collect, null, false);
    }

    @OnClick({R.id.iv_back_white, R.id.iv_share_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_share_white:
                // The dialog offers edit and delete callbacks; it can only be reached when
                // renderDetail made the share icon visible for the owner.
                ShareCollectDialog shareCollectDialog = new ShareCollectDialog(this);
                shareCollectDialog.setCollectId(collectId);
                shareCollectDialog.setListener(new ShareCollectDialog.ShareCollectListener() {
                    @Override
                    public void edit() {
                        // The edit screen gets the full detail response under "bean" and is
                        // started for a result, so onActivityResult can reload afterwards.
                        Intent intent = new Intent(CollectListDetailsActivity.this, CreateCollectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", detail);
                        if (bundle.size() != 0) {
                            intent.putExtra("data", bundle);
                        }
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    }

                    @Override
                    public void onDeleted() {
                        // After deletion the caller receives result code 1002 with a fixed
                        // position extra of 1, and this screen closes because the collection is
                        // gone.
                        Intent intent = new Intent();
                        intent.putExtra("position", 1);
                        setResult(1002, intent);
                        finish();
                    }
                });
                shareCollectDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * Looks up each header child once; renderDetail, collect and cancelCollect reuse these fields.
     */
    private void bindViews() {
        coverImageView = headerView.findViewById(R.id.iv_c_header);
        titleView = headerView.findViewById(R.id.tv_title);
        sizeView = headerView.findViewById(R.id.tv_size);
        introduceView = headerView.findViewById(R.id.tv_introduce);
        addCollectLayout = headerView.findViewById(R.id.ll_add_c);
        addIconView = headerView.findViewById(R.id.iv_add_c);
        addTextView = headerView.findViewById(R.id.tv_add_c);
        authorAvatarView = headerView.findViewById(R.id.iv_author_header);
        authorLayout = headerView.findViewById(R.id.ll_author);
        authorNameView = headerView.findViewById(R.id.tv_author_name);
        encourageView = headerView.findViewById(R.id.tv_encourage);
        encourageIcon = headerView.findViewById(R.id.iv_encourage);
        privateView = headerView.findViewById(R.id.tv_private);

    }

    /**
     * Fills the header from the nested info bean; loadDetail null-checks the response down to that
     * bean, but the user bean and item list are used here without checks.
     */
    private void renderDetail(CollectListDetailBean detail) {
        CollectListDetailBean.CollectListDetailStatusBean.CollectListDetailInfoBean infoBean =
                detail.getData().getData();
        String title = infoBean.getTitle();
        // A JSON failure in the analytics call is only logged, so rendering continues.
        try {
            trackCollectView(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String desc = infoBean.getDesc();
        int isOpen = infoBean.getIsOpen();
        int isDefault = infoBean.getIsDefault();
        isMarked = infoBean.getIsMarked();
        int userId = infoBean.getUserId();
        CollectListDetailBean.CollectListDetailStatusBean.CollectListDetailInfoBean.UserBean
                userBean = infoBean.getUser();
        String nickName = userBean.getNickname();
        String avatar = userBean.getAvatar();
        // isOpen 0 marks a private collection and shows the private label.
        if (isOpen == 0) {
            privateView.setVisibility(View.VISIBLE);
        } else {
            privateView.setVisibility(View.GONE);
        }
        if (UserUtilsKt.getUserId() == userId) {
            isOwner = true;
        }
        String coverImage = infoBean.getCoverImage();
        if (!TextUtils.isEmpty(coverImage)) {
            Glide.with(this).load(coverImage).dontAnimate().
                    transform(new GlideRoundTransform(MyApplication.getAppContext(), 5)).
                    into(coverImageView);
        } else {
            Glide.with(this).load(R.mipmap.icon_admin_collection).dontAnimate().
                    transform(new GlideRoundTransform(MyApplication.getAppContext(), 5)).
                    into(coverImageView);
        }
        // Share, which also leads to edit and delete, is offered only for the owner's non-default
        // collections.
        if (isOwner && isDefault == 0) {
            ivShareWhite.setVisibility(View.VISIBLE);
        }
        // Owners cannot collect their own collection and need no author row; for other viewers the
        // author's nickname and a circular avatar are shown.
        if (isOwner) {
            addCollectLayout.setVisibility(View.GONE);
            authorLayout.setVisibility(View.GONE);
        } else {
            authorNameView.setText(nickName);
            Glide.with(this).load(avatar).dontAnimate().
                    transform(new GlideCircleTransform(MyApplication.getAppContext())).
                    into(authorAvatarView);
        }
        titleView.setText(title);
        introduceView.setText(desc);
        // Example: 3 items and 12 stars give "3 个内容  12人收藏".
        sizeView.setText(infoBean.getItems().size() + " 个内容  " +
                infoBean.getStarCount() + "人收藏");

        // The listener reads the isMarked field at click time, so after collect or cancelCollect
        // flips it, the same listener sends the opposite request; each reload replaces this
        // listener.
        addCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isMarked == 0) {
                    collect();
                } else {
                    cancelCollect();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Button style follows isMarked: a main-colour button with icon and "收藏" when not
        // collected, a grey one without icon and "已收藏" when collected.
        if (isMarked == 0) {
            addCollectLayout.setBackground(getResources().getDrawable(R.drawable.bg_2dp_main));
            addIconView.setVisibility(View.VISIBLE);
            addTextView.setText("收藏");
        } else {
            addCollectLayout.setBackground(getResources().getDrawable(R.drawable.bg_2dp_e5e6e8));
            addIconView.setVisibility(View.GONE);
            addTextView.setText("已收藏");
        }

    }

    /**
     * Login is required; otherwise the login screen opens with argument 5 and no request is sent.
     */
    private void collect() {
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(5);
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("id", collectId);
        ApiClientHolder.getApi(BaseActivity.context).addCollect(query).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        // Only code 200 with status 0 counts as success; other replies, and
                        // failures reaching onError, leave the button and isMarked unchanged and
                        // show nothing to the user.
                        if (normalBean.getCode() == 200 && normalBean.getData().getStatus() == 0) {
                            ResponseHelper.showToast(CollectListDetailsActivity.this, "已收藏", 0);
                            addCollectLayout.setBackground(getResources().getDrawable(R.drawable.bg_2dp_e5e6e8));
                            addIconView.setVisibility(View.GONE);
                            addTextView.setText("已收藏");
                            // Result 10101 with the new isMarked tells the caller the mark
                            // changed, and the event carries the caller's positions so list
                            // screens can update the matching row.
                            isMarked = 1;
                            Intent i = new Intent();
                            i.putExtra("isMarked", isMarked);
                            setResult(10101, i);
                            CollectChangedEvent collectChangedEvent = new CollectChangedEvent(collectId, isMarked,
                                    sourcePosition, secondarySourcePosition);
                            String chanageIdMarked = "onNext: 首页id" + collectId + "is" + isMarked + "da"
                                    + sourcePosition + "xiao" + secondarySourcePosition;
                            EventBus.getDefault().post(collectChangedEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Counterpart of collect that removes the mark; it has no login check of its own and shows its
     * toast only after the UI and event updates.
     */
    private void cancelCollect() {
        Map<String, String> query = new HashMap<>();
        query.put("id", collectId);
        ApiClientHolder.getApi(BaseActivity.context).cancelCollect(query).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        if (normalBean.getCode() == 200 && normalBean.getData().getStatus() == 0) {
                            addCollectLayout.setBackground(getResources().
                                    getDrawable(R.drawable.bg_2dp_main));
                            addIconView.setVisibility(View.VISIBLE);
                            addTextView.setText("收藏");
                            isMarked = 0;
                            Intent i = new Intent();
                            i.putExtra("isMarked", isMarked);
                            setResult(10101, i);
                            CollectChangedEvent collectChangedEvent = new CollectChangedEvent(collectId, isMarked,
                                    sourcePosition, secondarySourcePosition);
                            EventBus.getDefault().post(collectChangedEvent);
                            ResponseHelper.showToast(CollectListDetailsActivity.this, "取消收藏", 0);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * a is an index into items. Logged-out users go straight to the column page; logged-in users
     * first ask the API whether they subscribe to this item, with typeId 2 and the item id as
     * targetId.
     */
    private void toggleSubscribe(final int a) {
        if (!UserUtilsKt.isLogi()) {
            openColumnPage(a);
        } else {
            Map<String, String> query = new HashMap<>();
            query.put("typeId", 2 + "");
            query.put("targetId", items.get(a).getId());
            ApiClientHolder.getApi(BaseActivity.context).getSubscribeStatus(query).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<SubscribeBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(SubscribeBean subscribeBean) {
                            // When the response is reported as an error, neither page is opened;
                            // network errors show a toast instead.
                            if (ResponseHelper.handleError(CollectListDetailsActivity.this, subscribeBean)) {
                                return;
                            }
                            // Subscribed users open the learning page for the item's section;
                            // everyone else gets the column page.
                            boolean isMarked = subscribeBean.getData().getData().isIsSubscribed();
                            if (isMarked) {
                                openLearningPage(a);
                            } else {
                                openColumnPage(a);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtilKt.toast("网络异常，请稍后重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * The learning page reads its bundle under the uppercase key "DATA", with the item id as "aid"
     * and its section id as "sid".
     */
    private void openLearningPage(int position) {
        Intent intent = new Intent(CollectListDetailsActivity.this, LearningActivityKt.class);
        Bundle bundle1 = new Bundle();
        String aId = items.get(position).getId() + "";
        String sId = items.get(position).getSectionId() + "";
        bundle1.putString("aid", aId);
        bundle1.putString("sid", sId);
        intent.putExtra("DATA", bundle1);
        startActivity(intent);
    }

    /**
     * The column page gets the item id and a fixed "from" value under the usual "data" key.
     */
    private void openColumnPage(int position) {
        Bundle bundle = new Bundle();
        String id = items.get(position).getId() + "";
        bundle.putString("id", id);
        bundle.putString("from", "添加专栏");
        Intent intent = new Intent(this, ColumnActivity.class);
        if (bundle.size() != 0) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);

    }

    /**
     * The menu target depends on the item's type: the item id for type 1, its section id for type
     * 2, and "" for any other type.
     */
    private void showItemMenu(int position) {
        CollectItemMenuDialog collectItemMenuDialog = new CollectItemMenuDialog(this);
        int typeId = items.get(position).getTypeId();
        String targetId = "";
        switch (typeId) {
            case 1:
                targetId = items.get(position).getId();
                break;
            case 2:
                targetId = items.get(position).getSectionId();
                break;
            default:
                break;
        }
        // The dialog passes back the position given to setData; the item is removed from items,
        // the list last handed to the adapter, and the count text is rebuilt with the star count
        // from the last loaded detail.
        collectItemMenuDialog.setListener(new CollectItemMenuDialog.CollectItemMenuListener() {
            @Override
            public void onRemove(int position) {
                items.remove(position);
                sizeView.setText(items.size() + " 个内容  " +
                        detail.getData().getData().getStarCount() + "人收藏");
                adapter.notifyDataSetChanged();
            }
        });
        collectItemMenuDialog.setData(typeId, targetId, position);
        collectItemMenuDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared with REQUEST_CODE_EDIT; when it matches, the detail is
        // fetched again so the edits show.
        if (resultCode == REQUEST_CODE_EDIT) {
            loadDetail(collectId);
        }
    }

    /**
     * Fetches the detail on an IO thread and handles it on the main thread. onNext stops without
     * changes on a null response, data or inner data, keeping the previous content; otherwise it
     * replaces detail and items, swaps the adapter data and re-renders the header.
     */
    private void loadDetail(String id) {
        Map map = new HashMap();
        map.put("id", id + "");
        ApiClientHolder.getApi(BaseActivity.context).getCollectDetail(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CollectListDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CollectListDetailBean collectListDetailBean) {
                        loadingDialog.hideLoading();
                        if (collectListDetailBean == null) {
                            return;
                        }
                        if (collectListDetailBean.getData() == null) {
                            return;
                        }
                        if (collectListDetailBean.getData().getData() == null) {
                            return;
                        }
                        detail = collectListDetailBean;
                        items = collectListDetailBean.getData().getData().getItems();
                        adapter.setNewData(items);
                        renderDetail(detail);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any request failure closes the screen.
                        finish();
                        loadingDialog.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: after logging in elsewhere, the first restart with the refresh flag set raises
     * refreshCount to 1 and reruns initData, which rebuilds the adapter and reloads; later
     * restarts skip this until a restart while logged out resets the count to 0.
     */
    @Override
    public void onRestart() {
        // Reload once after the user has logged in while away from this screen
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()) {
            if (refreshCount == 0) {
                refreshCount++;
                initData();
            }
        }
        if (!UserUtilsKt.isLogi()) {
            refreshCount = 0;
        }
        super.onRestart();
    }

    /**
     * Sends a "collect_view" event with the collection title and a fixed type label through the
     * Sensors Data SDK; put can throw JSONException, which renderDetail catches.
     */
    private void trackCollectView(String collect_name) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("collect_name", collect_name);
        properties.put("collect_type", "收藏集");
        SensorsDataAPI.sharedInstance().track("collect_view", properties);
    }

}
