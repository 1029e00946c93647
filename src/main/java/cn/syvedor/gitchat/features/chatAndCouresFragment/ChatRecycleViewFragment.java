/*
 * Shows a refreshable, paged list of chat items. For category "999" it adds a header holding a
 * banner carousel and a horizontal strip of collections, and records which rows scroll into view.
 * A pull-to-refresh resets to page 1 and calls loadChatList. The adapter's load-more callback
 * advances the page and calls it again. Each request runs on the io scheduler and is observed on
 * the main thread. A shared pendingRequests counter decides when the loading dialog is dismissed
 * and the refresh header finished. Static accessor functions let the anonymous callbacks reach the
 * fragment's fields, and several of them return the same context or loadingDialog.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragmentLazy;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.adapter.ChatRecyleViewAdapter;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListItemBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ShowClickedBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.view.HorizontalListView;
import cn.syvedor.gitchat.features.compilations.CompilationsDetailsActivity;
import cn.syvedor.gitchat.features.compilations.adapter.NewCollectHorizontalAdapter;
import cn.syvedor.gitchat.features.compilations.bean.NewCollectBean;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.findfragment.GlideImageLoader;
import cn.syvedor.gitchat.features.findfragment.bean.BannerBean;
import cn.syvedor.gitchat.features.findfragment.bean.BannerInfoBean;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.videoClass.VideoClassActivity;
import cn.syvedor.gitchat.util.ChatShowClickUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseHelper;
import unnamed.CollectChangedEvent;
import com.youth.banner.listener.OnBannerListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import io.reactivex.Observer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.ApiClientHolder;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class ChatRecycleViewFragment extends BaseFragmentLazy {
    private static String TAG = "ChatRecycleViewFragment";
    public Unbinder unbinder;
    /*
     * 用于列表
     * */
    private ArrayList<ChatListItemBean> pageItems;
    /**
     * Backing list of the adapter. A page-1 response replaces it with that page's list, and later
     * pages are appended to it. The click, exposure and collect-change code all index into it by
     * adapter position.
     */
    private ArrayList<ChatListItemBean> chatItems;
    private ChatRecyleViewAdapter adapter;
    @BindView(R.id.recycleViewrecycleView)
    public RecyclerView recycleViewrecycleView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    public LinearLayout llHeade;
    /**
     * 1-based page number sent with each list request. It is reset to 1 on refresh and incremented
     * before a load-more request. It is decremented again when a page above 1 fails, so a retry
     * asks for the same page.
     */
    private int page;
    private int pageSize;
    /**
     * 记住列表上次滑动的状态
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Completely visible boundary positions stored at the previous scroll stop. Exposure is logged
     * only for the range between these and the new boundaries.
     */
    private int previousFirstVisible;
    private int previousLastVisible;
    /*
     * 实现点击和曝光
     * */
    //记录正在滑动的状态
    private int scrollState;


    /**
     * 切换
     */
    @BindView(R.id.sw_isyanxuan)
    public Switch swIsyanxuan;
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.tv_normal)
    public TextView tvNormal;
    /**
     * 0 or 1 and sent as the "hot" option. tv_hot switches it to 1 and tv_normal switches it back
     * to 0. setCategoryId resets it to 0.
     */
    private int tabType;
    /**
     * 1 while the sw_isyanxuan switch is checked, otherwise 0. It is sent as the "yanxuan" option
     * and reported as is_goodselected in analytics.
     */
    private int yanxuanFilter;
    //记录列表category_id
    private String categoryId = "-1";
    /*
     * 用于搭配列表
     * */
    private View bannerView;
    private Banner banner;
    private ArrayList<BannerInfoBean> banners;
    private HorizontalListView horizontalListView;
    private LinearLayoutManager layoutManager;
    /**
     * 判断顶部点击是否可用
     */
    private boolean clickEnabled;
    /**
     * 点击和曝光
     */

    private ShowClickedBean showClickedBean;

    /**
     * These accessors and the ones below only read or write a field of the given fragment. Every
     * context getter returns the same context, and every load-view getter returns the same
     * loadingDialog.
     */
    public static Context getChatDetailsContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static Context getChatStarterContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static Context getVideoClassContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static Context getVideoClassStarterContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static LoadingDialog getBannerLoadView(ChatRecycleViewFragment f) {
        return f.loadingDialog;
    }

    public static Banner getBanner(ChatRecycleViewFragment f) {
        return f.banner;
    }

    public static LoadingDialog getBannerErrorLoadView(ChatRecycleViewFragment f) {
        return f.loadingDialog;
    }

    public static LoadingDialog getCollectLoadView(ChatRecycleViewFragment f) {
        return f.loadingDialog;
    }

    public static Context getCollectAdapterContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static LinearLayoutManager getLayoutManager(ChatRecycleViewFragment f) {
        return f.layoutManager;
    }

    public static HorizontalListView getHorizontalListView(ChatRecycleViewFragment f) {
        return f.horizontalListView;
    }

    public static LoadingDialog getCollectErrorLoadView(ChatRecycleViewFragment f) {
        return f.loadingDialog;
    }

    public static Context getCollectDetailsContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static Context getCollectStarterContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static int getLastVisiblePosition(ChatRecycleViewFragment f) {
        return f.lastVisiblePosition;
    }

    /**
     * Like the other static setters, it stores the value and returns the new value so a caller can
     * chain it.
     */
    public static int setLastVisiblePosition(ChatRecycleViewFragment f, int lastVisiblePosition) {
        f.lastVisiblePosition = lastVisiblePosition;
        return f.lastVisiblePosition;
    }

    public static int getPreviousFirstVisible(ChatRecycleViewFragment f) {
        return f.previousFirstVisible;
    }

    public static int setPreviousFirstVisible(ChatRecycleViewFragment f, int previousFirstVisible) {
        f.previousFirstVisible = previousFirstVisible;
        return f.previousFirstVisible;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static ArrayList getChatItems(ChatRecycleViewFragment f) {
        return f.chatItems;
    }

    public static ArrayList setChatItems(ChatRecycleViewFragment f, ArrayList chatItems) {
        f.chatItems = chatItems;
        return f.chatItems;
    }

    public static int getPreviousLastVisible(ChatRecycleViewFragment f) {
        return f.previousLastVisible;
    }

    public static int setPreviousLastVisible(ChatRecycleViewFragment f, int previousLastVisible) {
        f.previousLastVisible = previousLastVisible;
        return f.previousLastVisible;
    }

    public static int getPendingRequests(ChatRecycleViewFragment f) {
        return f.pendingRequests;
    }

    /**
     * Uses post-decrement, so it returns the count from before the decrement. For example, with 3
     * pending it returns 3 and leaves 2.
     */
    public static int decrementPendingRequests(ChatRecycleViewFragment f) {
        return f.pendingRequests--;
    }

    //计算网络加载完成请求结束
    private int pendingRequests;

    /**
     * Holds the subscriptions of all three requests. onDestroy clears it, which disposes any
     * request still running so its callbacks no longer fire.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();



    /**
     * The argument bundle is empty. The category must be set afterwards through setCategoryId
     * before the view is built.
     */
    public static ChatRecycleViewFragment newInstance() {
        Bundle args = new Bundle();

        ChatRecycleViewFragment fragment = new ChatRecycleViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the banner list and fills the carousel with one image URL per BannerInfoBean. It
     * also keeps the beans in banners so that setBannerClickListener can map a clicked position
     * back to its target.
     */
    private void loadBanners() {
        ApiClientHolder.getApi(TAG).getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BannerBean bannerBeanApiResponse) {
                        // The counter is decremented before the error check, so an error response
                        // still counts toward completion. It is only set in initData and is not
                        // reset on later refreshes, so it keeps falling below zero. The <= 0 test
                        // then dismisses the dialog and finishes the refresh on every later
                        // response.
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getBannerLoadView(ChatRecycleViewFragment.this).dismiss();//加载完成 隐藏加载提示页。
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        // An error response returns here, leaving the previous banner images and
                        // the banners list unchanged.
                        if (ResponseHelper.isError(getContext(), bannerBeanApiResponse))
                            return;
                        if (bannerBeanApiResponse != null) {

                            ArrayList images = new ArrayList();

                            // This replaces the list read by the banner click handler. Clicked
                            // positions therefore refer to this latest response, and index i of
                            // banners matches index i of the images list.
                            banners = (ArrayList<BannerInfoBean>) (bannerBeanApiResponse.getData().getData());
                            for (int i = 0; i < banners.size(); i++) {
                                //添加图片
                                images.add(banners.get(i).getBannerImg());
                            }
                            //设置图片加载器
                            getBanner(ChatRecycleViewFragment.this).setImageLoader(new GlideImageLoader());
                            //设置图片集合
                            getBanner(ChatRecycleViewFragment.this).setImages(images);
                            //设置图片间隔时间
                            getBanner(ChatRecycleViewFragment.this).setDelayTime(2000);
                            getBanner(ChatRecycleViewFragment.this).setIndicatorGravity(7);
                            //banner设置方法全部调用完毕时最后调用
                            getBanner(ChatRecycleViewFragment.this).start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure counts toward pendingRequests like a success, so one failed call
                        // does not keep the loading dialog open.
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,Banner", -1);
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getBannerErrorLoadView(ChatRecycleViewFragment.this).dismiss();//加载完成 隐藏加载提示页。
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Inflates the header layout detached, with a null parent and attach set to false.
     * initRecyclerView then adds it to the adapter as a header view.
     */
    private View createBannerView() {
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_recyle_chat_banner, null, false);
    }

    /**
     * Fetches the collection items and binds them to the horizontal list inside the banner header.
     * Each item click opens the details screen for that collection.
     */
    private void loadCollections() {
        ApiClientHolder.getApi(TAG).getNewCollect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewCollectBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NewCollectBean newCollectModelApiResponse) {
                        pendingRequests--;

                        if (pendingRequests <= 0) {
                            getCollectLoadView(ChatRecycleViewFragment.this).dismiss();//加载完成 隐藏加载提示页。
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        if (ResponseHelper.isError(getContext(), newCollectModelApiResponse))
                            return;
                        // When the data list is null, the strip keeps its previous adapter and
                        // visibility.
                        if (newCollectModelApiResponse.getData().getData() != null) {

                            final List<NewCollectBean.NewCollectStatusBean.NewCollectItemBean> modelItems = newCollectModelApiResponse.getData().getData();
                            final NewCollectHorizontalAdapter adapter = new NewCollectHorizontalAdapter(getCollectAdapterContext(ChatRecycleViewFragment.this), (ArrayList<NewCollectBean.NewCollectStatusBean.NewCollectItemBean>) modelItems);

                            // The strip is hidden with GONE for an empty list, so it takes no
                            // space in the header. The empty adapter is still set on the next
                            // line.
                            if (modelItems.size() > 0) {
                                //显示listview
                                getHorizontalListView(ChatRecycleViewFragment.this).setVisibility(View.VISIBLE);
                            } else {
                                //设置listview隐藏
                                getHorizontalListView(ChatRecycleViewFragment.this).setVisibility(View.GONE);
                            }
                            getHorizontalListView(ChatRecycleViewFragment.this).setAdapter(adapter);
                            // The lambda captures modelItems from this response, so each position
                            // resolves to the item that was bound. Both id and title are sent as
                            // strings in a bundle under "data".
                            getHorizontalListView(ChatRecycleViewFragment.this).setOnItemClickListener((parent, view, position, id) -> {
                                //点击事件
                                Intent intent = new Intent(getCollectDetailsContext(ChatRecycleViewFragment.this), CompilationsDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + modelItems.get(position).getId());
                                bundle.putString("title", "" + modelItems.get(position).getTitle());
                                intent.putExtra("data", bundle);
                                getCollectStarterContext(ChatRecycleViewFragment.this).startActivity(intent);
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,Banner", -1);
                        pendingRequests--;
                        if (pendingRequests <= 0) {

                            getCollectErrorLoadView(ChatRecycleViewFragment.this).dismiss();//加载完成 隐藏加载提示页。
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the query map from the current filters and fetches one page of the list. For a
     * category other than "999" with tabType 1, yanxuanFilter 0 and page 2, it sends hot=1,
     * yanxuan=0, raws=15, page=2 and categoryId=<id>. For "999" only page and categoryId are sent.
     */
    private void loadChatList() {
        Map<String, String> options = new HashMap<>();
        if (!categoryId.equals("999")) {
            options.put("hot", "" + tabType);
            options.put("yanxuan", "" + yanxuanFilter);
            options.put("raws", "" + pageSize);
        }
        options.put("page", "" + page);
        options.put("categoryId", "" + categoryId);
        ApiClientHolder.getApi(TAG).getChatList(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }


                    @Override
                    public void onNext(ChatListBean chatBeanApiResponse) {
                        // Decrements the counter before any check so that even an empty or error
                        // response can end the refresh animation.
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getListLoadView(ChatRecycleViewFragment.this).dismiss();//加载完成 隐藏加载提示页。
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        // A null response or null data returns before the page rollback below. A
                        // failed load-more page that returns no data therefore leaves page
                        // advanced.
                        if (chatBeanApiResponse == null) return;
                        if (chatBeanApiResponse.getData() == null) return;
                        if (chatBeanApiResponse.getData().getData() == null) return;
                        // On an error for a later page, the page number goes back by one and the
                        // adapter shows its load-more failure state. An error on page 1 only
                        // returns.
                        if (ResponseHelper.isError(ChatRecycleViewFragment.this.getContext(), chatBeanApiResponse)) {
                            if (page > 1) {
                                page--;
                                getChatAdapter(ChatRecycleViewFragment.this).loadMoreFail();
                            }
                            return;
                        }
                        pageItems = (ArrayList<ChatListItemBean>) chatBeanApiResponse.getData().getData();
                        // Page 1 makes chatItems the same list object as pageItems and gives it to
                        // the adapter. Later pages append to that list in place and notify the
                        // adapter.
                        if (getPage(ChatRecycleViewFragment.this) == 1) {
                            chatItems = getPageItems(ChatRecycleViewFragment.this);
                            getChatAdapter(ChatRecycleViewFragment.this).setNewData(getPageItems(ChatRecycleViewFragment.this));
                            getChatAdapter(ChatRecycleViewFragment.this).notifyDataSetChanged();
                        } else {
                            getChatItems(ChatRecycleViewFragment.this).addAll(getPageItems(ChatRecycleViewFragment.this));
                            getChatAdapter(ChatRecycleViewFragment.this).notifyDataSetChanged();
                        }

                        // An empty page marks the end of loading, so the adapter stops asking for
                        // more. Any non-empty page re-enables the next load-more.
                        if (getPageItems(ChatRecycleViewFragment.this).size() == 0) {
                            getChatAdapter(ChatRecycleViewFragment.this).loadMoreEnd();
                        } else {

                            getChatAdapter(ChatRecycleViewFragment.this).loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure the same page rollback as an error response runs,
                        // so the next load-more retries the failed page.
                        if (page > 1) {
                            page--;
                            getChatAdapter(ChatRecycleViewFragment.this).loadMoreFail();
                        }
                        pendingRequests--;
                        if (pendingRequests <= 0) {

                            getListErrorLoadView(ChatRecycleViewFragment.this).dismiss();//加载完成 隐藏加载提示页。
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Maps a banner click to a screen by the bean's typeId: 1 opens a column, 3 and 4 open a web
     * view with its URL, 5 opens chat details and 6 opens a video class. Any other typeId does
     * nothing. Each case first sends an op_module_click event.
     */
    private void setBannerClickListener() {
        banner.setOnBannerListener(new OnBannerListener()

        {
            @Override
            public void OnBannerClick(int position) {
                if (getBannerItems(ChatRecycleViewFragment.this) != null) {

                    // Looks up the bean at the clicked position in the banners list from the last
                    // successful banner response.
                    switch (((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getTypeId()) {

                        //1专栏
                        case 1:
                            // Only this case wraps the analytics call so that its exceptions are
                            // swallowed. The other cases let them propagate.
                            try {
                                reportBannerClick(ChatRecycleViewFragment.this, "首页banner", "专栏", "" + position, ((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getTitle());
                            } catch (Exception e) {

                            }
                            String id = ((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getTargetId() + "";
                            //开启专栏详情
                            Intent intent = new Intent(getColumnContext(ChatRecycleViewFragment.this), ColumnActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("from", "发现页Banner");
                            intent.putExtra("data", bundle);
                            getColumnStarterContext(ChatRecycleViewFragment.this).startActivity(intent);
                            break;
                        // Types 3 and 4 share one path. The URL is concatenated with "", so a null
                        // URL becomes the text "null" rather than null.
                        case 3:
                        case 4:
                            reportBannerClick(ChatRecycleViewFragment.this, "首页banner", "内外链接", "" + position, ((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getTitle());
                            String url = ((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getUrl() + "";
                            Intent intent1 = new Intent(getWebViewContext(ChatRecycleViewFragment.this), WebViewActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("URL", url);
                            intent1.putExtra("URLBUNDLE", bundle2);
                            getWebViewStarterContext(ChatRecycleViewFragment.this).startActivity(intent1);
                            break;
                        // The chat details screen receives only the id. It gets no "from" value,
                        // unlike the column and video cases.
                        case 5: {
                            reportBannerClick(ChatRecycleViewFragment.this, "首页banner", "Chat", "" + position, ((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getTitle());
                            Intent intent2 = new Intent(getChatDetailsContext(ChatRecycleViewFragment.this), ChatDetailsActivity.class);
                            String id2 = ((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getTargetId() + "";
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("id", id2);
                            intent2.putExtra("data", bundle3);
                            getChatStarterContext(ChatRecycleViewFragment.this).startActivity(intent2);
                        }
                        break;
                        // Passes the target id and a "from" label to the video class screen under
                        // the "data" bundle key, the same as the column case.
                        case 6: {
                            reportBannerClick(ChatRecycleViewFragment.this, "首页banner", "视频专栏", "" + position, ((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getTitle());
                            Intent intent3 = new Intent(getVideoClassContext(ChatRecycleViewFragment.this), VideoClassActivity.class);
                            String id3 = ((BannerInfoBean) getBannerItems(ChatRecycleViewFragment.this).get(position)).getTargetId() + "";
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("id", id3);
                            bundle4.putString("from", "发现页Banner");
                            intent3.putExtra("data", bundle4);
                            getVideoClassStarterContext(ChatRecycleViewFragment.this).startActivity(intent3);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Wires the refresh layout and, for category "999", the exposure scroll listener. It runs from
     * initData and again from onFragmentVisible.
     */
    private void setupRefreshAndScroll() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            // Waits 500 ms after the refresh header finishes before clicks work again. Until then,
            // taps on the switch or tabs during the finishing animation do nothing.
            @Override
            public void onHeaderFinish(RefreshHeader footer, boolean success) {

                new Handler().postDelayed(this::enableSwitch, 500);
            }


            // Locks the filter controls once a pull is released. clickEnabled gates onViewClicked,
            // and the switch itself stops taking clicks, so the filters cannot change while a
            // request is in flight.
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                setClickable(ChatRecycleViewFragment.this, false);

                swIsyanxuan.setClickable(false);
            }

            // The null check covers the switch being unbound by onDestroyView during the 500 ms
            // delay.
            private void enableSwitch() {
                setClickable(ChatRecycleViewFragment.this, true);
                if (swIsyanxuan != null) {
                    swIsyanxuan.setClickable(true);
                }
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

        });
        // This is the only path that resets page to 1 and requests the list. Both a manual pull
        // and autoRefresh end up here.
        refreshLayout.setOnRefreshListener(layout ->
                ChatRecycleViewFragment.this.onRefresh(layout)
        );
        // Paging is driven by the adapter's load-more callback, not by this layout's footer.
        refreshLayout.setEnableLoadMore(false);
        // Exposure tracking is attached only for category "999", the same condition under which
        // ChatShowClickUtils.initOrNew runs in initData.
        if (categoryId.equals("999")) {
            recycleViewrecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Holds the dy of the most recent onScrolled call. When scrolling stops, its sign
                // tells which edge of the list moved.
                private int lastDy;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                    super.onScrollStateChanged(recyclerView, newState);
                    // State 0 is RecyclerView's idle state. Only a transition into idle from
                    // another state records exposure, so repeated idle callbacks are ignored.
                    if (newState == 0) {

                        if (getScrollState(ChatRecycleViewFragment.this) != newState) {
                            //表示已经停止滚动
                            firstVisiblePosition = getLayoutManager(ChatRecycleViewFragment.this).findFirstCompletelyVisibleItemPosition();
                            lastVisiblePosition = getLayoutManager(ChatRecycleViewFragment.this).findLastCompletelyVisibleItemPosition();


                            // A negative dy means the list scrolled back toward its start. The new
                            // rows lie between the current first completely visible position and
                            // the stored previous first.
                            if (lastDy < 0) {
                                //上滑
                                if (getPreviousFirstVisible(ChatRecycleViewFragment.this) == getShowClickedBean(ChatRecycleViewFragment.this)) {
                                    getLogTag();
                                } else {
                                    getLogTag();
                                    String str = "919291: 反滑记录[" + getShowClickedBean(ChatRecycleViewFragment.this) + "," + getPreviousFirstVisible(ChatRecycleViewFragment.this) + ")";
                                    ChatShowClickUtils.addShow(getChatItems(ChatRecycleViewFragment.this), getShowClickedBean(ChatRecycleViewFragment.this), getPreviousFirstVisible(ChatRecycleViewFragment.this));
                                }
                            } else if (lastDy > 0) {

                                //下滑

                                if (getPreviousLastVisible(ChatRecycleViewFragment.this) == getLastVisiblePosition(ChatRecycleViewFragment.this)) {
                                    getLogTag();
                                } else {
                                    getLogTag();
                                    String str = "919291: 正滑记录[" + getPreviousLastVisible(ChatRecycleViewFragment.this) + "," + getLastVisiblePosition(ChatRecycleViewFragment.this) + ")";
                                    // The range runs from the previous last completely visible
                                    // position to the current one. For example, previous last 4
                                    // and current last 9 pass 4 and 9 to addShow.
                                    ChatShowClickUtils.addShow(getChatItems(ChatRecycleViewFragment.this), getPreviousLastVisible(ChatRecycleViewFragment.this), getLastVisiblePosition(ChatRecycleViewFragment.this));
                                }

                            }


                            // Stores the current boundaries so the next stop logs only newly
                            // exposed rows. This runs whichever direction was taken, and also when
                            // dy was 0.
                            setPreviousFirstVisible(ChatRecycleViewFragment.this, getShowClickedBean(ChatRecycleViewFragment.this));
                            setPreviousLastVisible(ChatRecycleViewFragment.this, getLastVisiblePosition(ChatRecycleViewFragment.this));
                            setScrollState(ChatRecycleViewFragment.this, newState);
                        }
                    } else {

                        // Records any non-idle state so that the next idle transition passes the
                        // inequality check above.
                        setScrollState(ChatRecycleViewFragment.this, newState);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    lastDy = dy;
                }

            });
        }
    }

    /**
     * Only resets the page and requests the list. The banner and collection requests are not
     * repeated on later refreshes.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadChatList();
    }

    /**
     * If the last fetched page was empty, it reports the end instead of requesting. Otherwise it
     * moves on, for example from page 2 with 15 items to page 3. pageItems must already hold a
     * response, or the size check throws.
     */
    private void onLoadMore() {
        if (pageItems.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            page++;
            loadChatList();
        }
    }

    /**
     * clickEnabled starts false, so the filter controls do nothing until a refresh header finishes
     * for the first time.
     */
    public static boolean setClickable(ChatRecycleViewFragment f, boolean clickable) {
        f.clickEnabled = clickable;
        return f.clickEnabled;
    }

    public static int getScrollState(ChatRecycleViewFragment f) {
        return f.scrollState;
    }

    /**
     * Only items whose type is 1 react. They open chat details with the item id, send
     * home_chat_cardclick and record the click through ChatShowClickUtils. Case 1 falls into an
     * empty default.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (chatItems.get(position).getItemType()) {
            case 1: {

                Intent intent = new Intent(context, ChatDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + chatItems.get(position).getId());
                intent.putExtra("data", bundle);
                context.startActivity(intent);

                trackChatCardClick(chatItems.get(position));
                ChatShowClickUtils.addClick(chatItems, position);
            }
            default:
        }
    }

    public static LoadingDialog getListLoadView(ChatRecycleViewFragment f) {
        return f.loadingDialog;
    }

    public static int setScrollState(ChatRecycleViewFragment f, int scrollState) {
        f.scrollState = scrollState;
        return f.scrollState;
    }

    /**
     * This does the same as onLoadMore but also reports home_chat_loading after the request is
     * started. It is registered with setOnLoadMoreListener after onLoadMore is registered.
     */
    private void onLoadMoreWithTracking() {
        // The analytics event is sent right after the request starts, so it reports the filters in
        // force for that request.
        if (pageItems.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            page++;
            loadChatList();
            trackChatLoading();
        }
    }

    public static ArrayList getPageItems(ChatRecycleViewFragment f) {
        return f.pageItems;
    }

    public static ArrayList setPageItems(ChatRecycleViewFragment f, ArrayList pageItems) {
        f.pageItems = pageItems;
        return f.pageItems;
    }

    public static int getPage(ChatRecycleViewFragment f) {
        return f.page;
    }

    /**
     * 上报Banner点击事件
     *
     * @param opModuleType
     * @param contentType
     * @param opModuleLocation
     * @param contentTitle
     */
    private void sendOpModuleClick(String opModuleType, String contentType, String opModuleLocation, String contentTitle) {
        // Sends one op_module_click event with four string properties. A JSON failure is printed
        // and no event is sent.
        try {
            JSONObject properties = new JSONObject();
            properties.put("op_module_type", opModuleType);
            properties.put("content_type", contentType);
            properties.put("op_module_location", opModuleLocation);
            properties.put("content_title", contentTitle);
            SensorsDataAPI.sharedInstance().track("op_module_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ChatRecyleViewAdapter getChatAdapter(ChatRecycleViewFragment f) {
        return f.adapter;
    }

    private void trackChatCardClick(ChatListItemBean chatListItemBean) {
        try {
            // Event Properties
            String Chat_type = chatListItemBean.getCategory() != null ? categoryId : "0";
            String ChatID_name = chatListItemBean.getTitle();
            String author_name = chatListItemBean.getAuthor().getAuthorName();
            int type = chatListItemBean.getType();
            int ChatStatus = chatListItemBean.getState();
            // is_Chating is true only when the item's type is 0 and its state is 3.
            Boolean is_Chating = (type == 0) && (ChatStatus == 3);
            Boolean is_goodSelect = (yanxuanFilter == 1);
            String list_type = "" + tabType;
            JSONObject properties = new JSONObject();
            properties.put("Chat_type", Chat_type);
            // 是否是严选
            properties.put("is_goodselected", is_goodSelect);
            properties.put("list_type", list_type);
            properties.put("ChatID_name", ChatID_name);
            properties.put("author_name", author_name);
            properties.put("is_Chating", is_Chating);
            SensorsDataAPI.sharedInstance().track("home_chat_cardclick", properties);
            String str = ": chat列表卡片点击" + author_name;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static LoadingDialog getListErrorLoadView(ChatRecycleViewFragment f) {
        return f.loadingDialog;
    }

    /**
     * Reports the current category, filter and tab each time another page is requested through
     * onLoadMoreWithTracking.
     */
    private void trackChatLoading() {
        JSONObject properties = new JSONObject();
        try {
            String Chat_type = "" + categoryId;
            Boolean is_goodselected = (yanxuanFilter == 1);
            String list_type = "" + tabType;
            properties.put("Chat_type", Chat_type);
            properties.put("is_goodselected", is_goodselected);
            properties.put("list_type", list_type);
            SensorsDataAPI.sharedInstance().track("home_chat_loading", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList getBannerItems(ChatRecycleViewFragment f) {
        return f.banners;
    }

    public static ArrayList setBannerItems(ChatRecycleViewFragment f, ArrayList banners) {
        f.banners = banners;
        return f.banners;
    }

    /**
     * Static bridge that lets the banner listener call the private sendOpModuleClick.
     */
    public static void reportBannerClick(ChatRecycleViewFragment f, String opModuleType, String contentType, String opModuleLocation, String contentTitle) {
        f.sendOpModuleClick(opModuleType, contentType, opModuleLocation, contentTitle);
    }

    public static Context getColumnContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static Context getColumnStarterContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static Context getWebViewContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    /**
     * Returns firstVisiblePosition, the first completely visible position read at the last idle
     * scroll or in initData.
     */
    public static int getShowClickedBean(ChatRecycleViewFragment f) {
        return f.firstVisiblePosition;
    }

    public static Context getWebViewStarterContext(ChatRecycleViewFragment f) {
        return f.context;
    }

    public static int setFirstVisiblePosition(ChatRecycleViewFragment f, int firstVisiblePosition) {
        f.firstVisiblePosition = firstVisiblePosition;
        return f.firstVisiblePosition;
    }

    /**
     * Requires layoutManager from initRecyclerView. It starts a refresh, creates the click/show
     * record, takes the initial visible range and wires refresh and scrolling. For "999" it
     * expects three responses (banners, collections, list) before dismissing the loading dialog;
     * for any other category it expects one.
     */
    @Override
    public void initData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        showClickedBean = new ShowClickedBean();
        showClickedBean.setmDate(new Date());
        showClickedBean.setShowIDList(new ArrayList<>());
        showClickedBean.setClickedIDList(new ArrayList<>());
        // Gives the exposure listener a starting range, so the first stop logs only rows beyond
        // what was visible at start.
        firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();


        setupRefreshAndScroll();


        if (categoryId.equals("999")) {
            pendingRequests = 3;

            setBannerClickListener();

            loadBanners();
            loadCollections();
            // The filter header (switch and hot/new tabs) is hidden for "999" and shown for every
            // other category.
            llHeade.setVisibility(View.GONE);

            ChatShowClickUtils.initOrNew();

        } else {
            pendingRequests = 1;
            llHeade.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(View root) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle_chat;
    }

    /**
     * Creates the adapter over an empty chatItems list with page 1 and a page size of 15. For
     * "999" it inflates the banner header and keeps its banner and horizontal list, which the
     * loaders fill later.
     */
    @Override
    public void initRecyclerView() {
        page = 1;
        pageSize = 15;

        chatItems = new ArrayList<>();
        adapter = new ChatRecyleViewAdapter(chatItems);


        if (categoryId.equals("999")) {
            bannerView = createBannerView();
            adapter.setHeaderView(bannerView);
            // Keeps the header visible while the list is empty, so the banner shows before the
            // first list page arrives.
            adapter.setHeaderAndEmpty(true);
            banner = bannerView.findViewById(R.id.banner);
            horizontalListView = bannerView.findViewById(R.id.hlv);
        }
        layoutManager = new LinearLayoutManager(getContext());

        recycleViewrecycleView.setLayoutManager(layoutManager);
        // This first registration binds the load-more callback to the RecyclerView. The later call
        // passes onLoadMoreWithTracking without a RecyclerView argument.
        adapter.setOnLoadMoreListener(() ->
                onLoadMore(), recycleViewrecycleView);
        adapter.setOnItemClickListener((adapter, view, position) ->
                onItemClick(adapter, view, position));
        recycleViewrecycleView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage();


        // Registered after the earlier load-more callback set through setOnLoadMoreListener.
        adapter.setOnLoadMoreListener(() ->
                onLoadMoreWithTracking()
        );
    }


    //eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectChange(CollectChangedEvent messageEvent) {
        String str = "onNext: 收到了" + messageEvent.toString();
        messageEvent.getNeededSize();
        int marked = messageEvent.getMarked();

        int whichGroup = messageEvent.getGroupPosition();
        int whichChild = messageEvent.getChildPosition();

        // The group position is one above the chatItems index. For example, group 2 and child 0
        // update chatItems[1].getItems()[0]. The adapter then gets that group's items again.
        chatItems.get(whichGroup - 1).getItems().get(whichChild).setMarked(marked);

        adapter.setCollectItems(chatItems.get(whichGroup - 1).getItems());
    }

    @Override
    public void onFragmentVisible() {
        // Runs on every visible event, wiring refresh and scroll listeners and registering for
        // EventBus collect-change events. onDestroy unregisters them.
        setupRefreshAndScroll();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @BindView fields and click handlers. They stay set until unbind in
        // onDestroyView nulls them, which is why callbacks check refreshLayout for null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes running requests before unregistering, so no late response reaches views
        // released in onDestroyView.
        disposables.clear();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * @param view 作系转换和yyx开关
     */
    @OnClick({R.id.sw_isyanxuan, R.id.tv_hot, R.id.tv_normal})
    public void onViewClicked(View view) {
        // Every filter change ends in autoRefresh, which reloads page 1 with the new hot or
        // yanxuan values.
        if (clickEnabled) {
            switch (view.getId()) {
                case R.id.sw_isyanxuan:
                    yanxuanFilter = (swIsyanxuan.isChecked()) ? 1 : 0;
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                    break;

                case R.id.tv_hot://最热
                    // Acts only when switching tabs. A tap on the already selected tab neither
                    // reloads nor recolours.
                    if (tabType == 0) {
                        tabType = 1;
                        if (refreshLayout != null) {
                            refreshLayout.autoRefresh();
                        }
                        tvNormal.setTextColor(getActivity().getResources().getColor(R.color.gray_3A4155));
                        tvHot.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                    }
                    break;
                case R.id.tv_normal://最新
                    if (tabType == 1) {
                        tabType = 0;
                        if (refreshLayout != null) {
                            refreshLayout.autoRefresh();
                        }
                        tvHot.setTextColor(getActivity().getResources().getColor(R.color.gray_3A4155));
                        tvNormal.setTextColor(getActivity().getResources().getColor(R.color.main_color));

                    }
                    break;
            }
        }
    }

    /**
     * Must be called before initRecyclerView and initData, since both branch on "999". It resets
     * the tab and filter to 0, so a new category starts unfiltered. Without this call the id stays
     * "-1" and the non-"999" path is taken.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        this.tabType = 0;
        yanxuanFilter = 0;
    }


}
