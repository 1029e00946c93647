/*
 * Shows user results for a search keyword in a pull-to-refresh list, paging through the search API
 * with type "customer", and lets the user follow or unfollow an author from each row. A refresh
 * resets page to 1 and replaces the list, and the adapter's load-more advances page and appends. A
 * failed later page rolls page back. Follow and unfollow requests update the tapped item's flag
 * and redraw its row after finding it again in items. onResume triggers one extra refresh after
 * login when the login helper reports that content needs refreshing.
 */
package cn.syvedor.gitchat.features.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragmentLazy;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ShowClickedBean;
import cn.syvedor.gitchat.features.findfragment.bean.BannerInfoBean;
import cn.syvedor.gitchat.features.search.adapter.SearchUserAdapter;
import cn.syvedor.gitchat.features.search.bean.BaseSearchItemBean;
import cn.syvedor.gitchat.features.search.bean.SearchNewNetBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;

/**
 * 搜索 - 用户
 */
public class SearchUserFragment extends BaseFragmentLazy {
    private static String TAG = "ChatRecycleViewFragment";
    private SearchUserAdapter adapter;

    /**
     * The adapter's data. It starts as the list created in initRecycler, is replaced by the first
     * page's list, and later pages are appended to it. Row clicks and follow calls look rows up
     * here by position.
     */
    private ArrayList<BaseSearchItemBean> items;
    private ArrayList<BannerInfoBean> bannerList;
    private int page = 1;
    private int pageSize = 50;

    private String keyword;

    private ShowClickedBean clickedBean;


    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {


    }

    /**
     * Last page received; it is set to a non-null list after every handled response. Load-more
     * uses it to decide whether to request another page.
     */
    private ArrayList<BaseSearchItemBean> customers = new ArrayList<BaseSearchItemBean>();
    public void loadData() {
        Map<String, String> map = new HashMap<String, String>();

        map.put("page", page + "");
        map.put("raws", pageSize + "");
        map.put("keyword", keyword);
        map.put("type", "customer");

        ApiClientHolder.getApi(TAG).search(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchNewNetBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchNewNetBean o) {
                // The spinner stops before any check, so a null body or null data returns without
                // touching page or the load-more state.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (o == null) {
                    return;
                }
                if (o.getData() == null) {
                    return;
                }
                // Only an error reported by the helper rolls back a later page here.
                if (ResponseHelper.handleError(getContext(), o)) {
                    loadMoreFailed();
                    return;
                }

                customers = o.getData().getData() == null ? new ArrayList<BaseSearchItemBean>() : o.getData().getData().getCustomers();
                if (customers == null) {
                    customers = new ArrayList<BaseSearchItemBean>();
                }

                // Page 1 puts the response list into items and the adapter, so later pages append
                // into that same list.
                if (page == 1) {
                    items = customers;
                    adapter.setNewData(items);
                } else {
                    items.addAll(customers);
                }

                adapter.notifyDataSetChanged();
                // An empty page ends load-more; customers cannot be null at this point.
                if (customers == null || customers.size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Network errors also roll back a later page and show a failure toast.
                loadMoreFailed();
                ResponseHelper.showToast(getContext(), "加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** The item's follow state, redrawn at its current position in the list. */
    private void markFollowed(BaseSearchItemBean item, boolean followed) {
        item.setFollowed(followed);
        // Searching by identity instead of the tapped position keeps the right row when the list
        // was refreshed or extended while the request ran. If the item is no longer in items, its
        // flag still changes but no row is redrawn.
        int index = items.indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Called for failures on any page. On page 1 it does nothing, since the refresh was already
     * finished. A later page is decremented so the next load-more retries it. Example: page 2
     * fails, page returns to 1, and the next load-more asks for 2 again.
     */
    private void loadMoreFailed() {
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Requires a logged-in user; otherwise it opens login with argument 3 and sends nothing.
     */
    private void follow(final String id, final int position) {
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(3);
            return;
        }
        // Captured now so the callback updates this object even if positions shift before the
        // response.
        final BaseSearchItemBean item = items.get(position);
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerId", id);

        ApiClientHolder.getApi(TAG).followUser(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onNext(NormalBean o) {
                // Success needs code 200 and a data status of 0. Any other response, and any
                // error, leaves the row unchanged without notice.
                if (o.getCode() != 200) {
                    return;
                }
                if (o.getData().getStatus() != 0) {
                    return;
                }

                ResponseHelper.showToast(getContext(), "已关注",  Toast.LENGTH_SHORT);
                // Only the tapped row is updated, at its current position in the list.
                markFollowed(item, true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void unfollow(String id, final int position) {
        // The tapped item is captured so a successful reply clears the follow flag on this object,
        // wherever it sits by then.
        final BaseSearchItemBean item = items.get(position);
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerId", id);


        ApiClientHolder.getApi(TAG).unfollowUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onNext(NormalBean normalData) {
                if (normalData.getCode() != 200) {
                    return;
                }
                // As with follow, only code 200 with status 0 changes the row and shows the toast.
                if (normalData.getData().getStatus() != 0) {
                    return;
                }

                markFollowed(item, false);
                ResponseHelper.showToast(getContext(), "取消关注",  Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    private void initRecycler() {
        page = 1;
        items = new ArrayList<BaseSearchItemBean>();
        adapter = new SearchUserAdapter(R.layout.item_search_user, items);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());

        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

        // Paging comes from the adapter's load-more callback, not the layout's.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested only when the last one had results.
                if (customers != null && customers.size() > 0) {
                    page++;
                    loadData();

                } else {
                    adapter.loadMoreEnd();
                }
            }

        }, rv);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The star button toggles: a followed row is unfollowed and any other row is
                    // followed, both keyed by the row's id.
                    case R.id.tv_author_star:
                        if (items.get(position).isFollowed()) {
                            //取关
                            unfollow(items.get(position).getId(), position);
                        } else {
                            follow(items.get(position).getId(), position);

                        }
                        break;
                }
            }

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseSearchItemBean info = items.get(position);
                // A null id or url becomes an empty string, and either one being empty stops both
                // navigation and analytics.
                String id = info.getId() == null ? "" : "" + info.getId();
                String url = info.getCustomerUrl() == null ? "" : "" + info.getCustomerUrl();

                if (TextUtils.isEmpty(id)) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }


                Intent intent = new Intent(getContext(),AuthorActivity.class);

                Bundle bundle = new Bundle();

                bundle.putString("id",id);
                bundle.putString("url",url);



                // AuthorActivity receives id and url inside a bundle under key data.
                intent.putExtra("data",bundle);
                startActivity(intent);
                //神策数据埋点
                try {
                    // Reported inside a try because JSONObject.put declares JSONException; a
                    // failure only prints a stack trace.
                    String content_name = items.get(position).getNickname();
                    JSONObject sensorsData = new JSONObject();
                    sensorsData.put("keyword", keyword);
                    sensorsData.put("searchresult_type", "用户");
                    sensorsData.put("content_name", content_name);
                    sensorsData.put("searchresult_page_type", "用户");
                    SensorsDataAPI.sharedInstance().track("searchresult_click", sensorsData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        adapter.setEmptyView(R.layout.item_chat_empty);

    }


    public static SearchUserFragment newInstance() {
        Bundle args = new Bundle();

        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyLoad() {

        // Starts the first load through the refresh listener set in initRecycler; skipped when the
        // view is not bound.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

        clickedBean = new ShowClickedBean();
        clickedBean.setmDate(new Date());
        clickedBean.setShowIDList(new ArrayList<>());
        clickedBean.setClickedIDList(new ArrayList<>());

    }

    @Override
    public void initData() {

        initRecycler();
    }


    private int resumeCount = 0;
    private int loginRefreshed = 0;//如果已经通过登录刷新内容了，则不再支持刷新
    @Override
    public void onResume() {
        resumeCount ++;
        // The extra refresh fires when the user is logged in, the login helper asks for a refresh
        // and none has been done yet. The check below resets the flag whenever the user is logged
        // out, so the next login can refresh again.
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh() && loginRefreshed == 0 && resumeCount>=1) {
            loginRefreshed++;
            refreshLayout.autoRefresh();
        }
        if (!UserUtilsKt.isLogi()) {//如果是未登录，将登录刷新机会还原
            loginRefreshed = 0;
        }
        super.onResume();
    }

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view; unbinding in onDestroyView sets
        // rv and refreshLayout to null.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Reloads page 1 with the current keyword.
     */
    public void refresh(int position) {
        page = 1;
        loadData();
    }

    /**
     * Takes effect on the next request only; it does not reload by itself.
     */
    public void setKeyword(String key) {
        this.keyword = key;
    }

}
