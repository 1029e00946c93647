/*
 * Shows column results for a search keyword in a pull-to-refresh list, fetching pages from the
 * search API with type "column". A refresh (pull, lazyLoad's autoRefresh, or refresh()) resets
 * page to 1 and replaces the list, and the adapter's load-more callback advances page and appends.
 * Each response is matched to the page it asked for through a captured requestPage. A failure
 * rolls page back so the same page is asked for again. The keyword set through setKeyword is sent
 * unchanged with every request.
 */
package cn.syvedor.gitchat.features.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragmentLazy;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ShowClickedBean;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.search.adapter.SearchColumnAdapter;
import cn.syvedor.gitchat.features.search.bean.BaseSearchItemBean;
import cn.syvedor.gitchat.features.search.bean.SearchNewNetBean;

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
 * 搜索 - 专栏
 */
public class SearchColumnFragment extends BaseFragmentLazy {
    private static String TAG = "ChatRecycleViewFragment";

    private SearchColumnAdapter adapter;

    /**
     * Last page of results as returned by the server. It may be null when the response carries no
     * column list, and load-more checks it to decide whether another page exists.
     */
    private ArrayList<BaseSearchItemBean> items = new ArrayList<BaseSearchItemBean>();
    /**
     * The list the adapter displays. It is created in initRecycler, replaced by the first page's
     * list on each refresh and appended to for later pages, so item clicks read from it by adapter
     * position.
     */
    private ArrayList<BaseSearchItemBean> adapterItems;

    /**
     * Page to request next, starting at 1. initRecycler resets pageSize to 50, so 50 is what
     * requests send once the list is built.
     */
    private int page = 1;
    private int pageSize = 100;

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


    private void loadData() {
        Map<String, String> map = new HashMap<String, String>();
        // Captured so the callbacks act on the page this request asked for, even if a refresh
        // changes page before the response arrives.
        final int requestPage = page;

        map.put("page", page + "");
        map.put("raws", pageSize + "");
        map.put("keyword", keyword);
        map.put("type", "column");

        ApiClientHolder.getApi(TAG).search(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchNewNetBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchNewNetBean o) {
                if (o == null) {
                    loadFailed(requestPage);
                    return;
                }
                if (o.getData() == null) {
                    loadFailed(requestPage);
                    return;
                }
                // A body that the helper reports as an error is handled like a network failure:
                // page is rolled back and load-more fails.
                if (ResponseHelper.handleError(getContext(), o)) {
                    loadFailed(requestPage);
                    return;
                }

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A missing inner data object yields an empty list, while a null column list stays
                // null. Both cases end load-more below.
                items = o.getData().getData() == null ? new ArrayList<BaseSearchItemBean>() : o.getData().getData().getColumns();


                // Page 1 hands this response's list object to both adapterItems and the adapter,
                // so later pages append into that same list.
                if (requestPage == 1) {
                    adapterItems = items;
                    adapter.setNewData(items);
                    adapter.notifyDataSetChanged();
                } else {
                    if (items != null) {
                        adapterItems.addAll(items);
                    }
                    adapter.notifyDataSetChanged();

                }
                // An empty or missing page marks the end so the adapter stops asking for more;
                // otherwise load-more is re-armed.
                if (items == null || items.size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadFailed(requestPage);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Undoes a failed request. Page 1 only stops the refresh spinner. A later page decrements
     * page, unless a refresh has already reset it, so the next load-more asks for the same page
     * again. Example: page 3 fails while page is still 3, page drops to 2, and the next load-more
     * raises it back to 3.
     */
    private void loadFailed(int requestPage) {
        if (requestPage == 1 && refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (requestPage > 1) {
            if (page == requestPage) {
                page--;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * Builds the adapter and registers every listener. It must run before any load, since
     * loadData's callbacks use adapter and adapterItems.
     */
    private void initRecycler() {
        page = 1;
        pageSize = 50;
        adapterItems = new ArrayList<BaseSearchItemBean>();
        adapter = new SearchColumnAdapter(R.layout.item_search_column, adapterItems);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());

        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

        // The layout's own load-more is off; paging is driven by the adapter's load-more callback
        // registered below.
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
                // Another page is requested only when the last response had results.
                if (items != null && items.size() > 0) {
                    page++;
                    loadData();
                } else {
                    adapter.loadMoreEnd();
                }
            }

        }, rv);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The column id is turned into a string and sent, with a fixed source label, to
                // ColumnActivity in a bundle under key data.
                String id = adapterItems.get(position).getColumnId()+"";
                Bundle bundle = new Bundle();
                bundle.putString("id", id + "");
                bundle.putString("from", "添加专栏");
                Intent intent = new Intent(getContext(), ColumnActivity.class);
                if (bundle.size() != 0) {
                    intent.putExtra("data", bundle);
                }
                startActivity(intent);

                //神策埋点
                try {
                    // Analytics run after navigation inside a try, since JSONObject.put declares
                    // JSONException and a failure here must not affect the click.
                    String content_name = adapterItems.get(position).getColumnTitle();
                    JSONObject sensorsData = new JSONObject();
                    sensorsData.put("keyword", keyword);
                    sensorsData.put("searchresult_type", "专栏");
                    sensorsData.put("content_name", content_name);
                    sensorsData.put("searchresult_page_type", "专栏");
                    SensorsDataAPI.sharedInstance().track("searchresult_click", sensorsData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setEmptyView(R.layout.item_chat_empty);

    }
    public static SearchColumnFragment newInstance() {
        Bundle args = new Bundle();

        SearchColumnFragment fragment = new SearchColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void lazyLoad() {

        // Starts the first load through the refresh listener set in initRecycler, which requests
        // page 1; skipped when the view is not bound.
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



    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout. Unbinding in onDestroyView
        // sets rv and refreshLayout to null, which is why the callbacks check refreshLayout before
        // using it.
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
