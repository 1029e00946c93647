/*
 * Shows chat search results for a keyword as a paged list. setKeyword stores the term, and
 * onLazyInit builds the list, the adapter and the listeners. A pull or autoRefresh sets page to 1
 * and calls loadData, and the adapter's load-more callback bumps page and calls it again. loadData
 * asks the search API for one page of chats, then on the main thread either replaces or extends
 * the shared items list the adapter shows, while onLoadFailed finishes the indicators and steps
 * page back. Tapping a row opens ChatDetailsActivity with the row id and records a Sensors
 * Analytics click event with the keyword.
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
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ShowClickedBean;
import cn.syvedor.gitchat.features.findfragment.bean.BannerInfoBean;
import cn.syvedor.gitchat.features.search.adapter.SearchChatAdapter;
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

import unnamed.ApiClientHolder;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchChatFragment extends BaseFragmentLazy {
    /**
     * Key passed to ApiClientHolder.getApi for every request from this fragment.
     */
    private static String tag = "SearchChatFragment";
    @BindView(R.id.rv)
    public RecyclerView rv;
    public Unbinder unbinder;

    /**
     * Chats from the most recent successful page; the load-more listener reads its size to decide
     * whether to ask for another page.
     */
    private ArrayList<BaseSearchItemBean> results = new ArrayList<>();
    /**
     * 1-based page number sent with each request; reset to 1 on refresh and stepped back by
     * onLoadFailed when a later page fails.
     */
    private int page = 1;
    /**
     * Sent as the raws parameter, so each page asks for up to 50 chats.
     */
    private int pageSize = 50;
    private SearchChatAdapter adapter;
    /**
     * Rows shown by the adapter and read by position in the click handler; after a first-page load
     * it is the same list object passed to setNewData.
     */
    private ArrayList<BaseSearchItemBean> items;
    /**
     * Null until setKeyword runs; loadData sends whatever is stored here.
     */
    private String keyword;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Uses rv and refreshLayout, so the views must already be bound in onCreateView.
     */
    private void setupRecyclerView() {

        page = 1;
        items = new ArrayList<>();
        adapter = new SearchChatAdapter(R.layout.item_search_chat, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Bottom loading is left to the adapter's load-more callback on rv; the refresh layout
        // only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                SearchChatFragment.this.loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A non-empty last page suggests more may follow. An empty one leaves page
                // unchanged and calls loadMoreEnd instead of loading.
                if (results != null && results.size() > 0) {
                    page++;
                    SearchChatFragment.this.loadData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenation turns the id into a String for the extras bundle.
                String cid = items.get(position).getId() + "";
                Intent intent = new Intent(getContext(), ChatDetailsActivity.class);
                Bundle b = new Bundle();
                b.putString("id", cid);
                // The target activity receives the id inside a Bundle stored under data, not as a
                // direct extra.
                intent.putExtra("data", b);
                startActivity(intent);
                // The activity is started first; any failure while building or sending the event
                // is caught and printed, so it cannot stop the navigation.
                try {
                    String name = "";
                    name = items.get(position).getTitle();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("keyword", keyword);
                    jsonObject.put("searchresult_type", "Chat");
                    jsonObject.put("content_name", name);
                    jsonObject.put("searchresult_page_type", "Chat");
                    SensorsDataAPI.sharedInstance().track("searchresult_click", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Shown by the adapter while its list is empty, as before the first load or after a search
        // that finds no chats.
        adapter.setEmptyView(R.layout.item_chat_empty);

    }

    private ShowClickedBean showClicked;

    /**
     * Arguments are empty; the keyword arrives only through setKeyword.
     */
    public static SearchChatFragment newInstance() {

        Bundle args = new Bundle();

        SearchChatFragment fragment = new SearchChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ArrayList<BannerInfoBean> banners;

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        // autoRefresh starts the refresh animation and fires the listener set in
        // setupRecyclerView, which loads page 1; the null check covers unbound views.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

        // A new record stamped with the current time and holding empty shown and clicked id lists.
        showClicked = new ShowClickedBean();
        showClicked.setmDate(new Date());
        showClicked.setShowIDList(new ArrayList<>());
        showClicked.setClickedIDList(new ArrayList<>());

    }

    @Override
    public void onLazyInit() {
        setupRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can clear the bound view fields.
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

        // Sets rv and refreshLayout to null, which is why the response handlers check
        // refreshLayout before using it.
        unbinder.unbind();
    }

    public void loadData() {

        // Example: page 3 sends page=3, raws=50, the current keyword and type=chat.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("raws", "" + pageSize);
        map.put("keyword", keyword);
        map.put("type", "chat");
        // The request runs on the io scheduler and results arrive on the main thread, so adapter
        // and refresh layout calls happen on the UI thread.
        ApiClientHolder.getApi(tag).search(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchNewNetBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SearchNewNetBean response) {
                // A missing response or missing data ends handling before any list or page state
                // changes.
                if (response == null) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                // When this returns true the list is left as it was and the requested page is
                // given back.
                if (ResponseHelper.handleFailure(getContext(), response)) {
                    onLoadFailed();
                    return;
                }
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }

                // Missing inner data or a missing chat list counts as an empty page, so the paging
                // check below sees zero results.
                if (response.getData().getData() == null || response.getData().getData().getChats() == null) {
                    results = new ArrayList<>();
                } else {
                    results = response.getData().getData().getChats();
                }

                // Page 1 replaces the rows and later pages append. Example: with 50 rows shown, a
                // page 2 of 50 more grows items to 100, and the adapter redraws them all.
                if (page == 1) {
                    items = results;
                    adapter.setNewData(results);
                    adapter.notifyDataSetChanged();
                } else {
                    items.addAll(results);
                    adapter.notifyDataSetChanged();
                }
                // Same test as the load-more listener: a non-empty page calls loadMoreComplete, an
                // empty or null one calls loadMoreEnd.
                if (results != null && results.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Example: loading page 3 fails, so page returns to 2 and the adapter shows its load-more
     * failure. Because results still holds page 2's rows, the next load-more request bumps page
     * back to 3 and retries it. A failure on page 1 only stops the refresh indicator.
     */
    private void onLoadFailed() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Restarts the search from page 1 with the current keyword.
     */
    public void refresh(int i) {

        page = 1;
        loadData();
    }

    /**
     * Only stores the term; the next refresh or load-more request uses it.
     */
    public void setKeyword(String keyword) {

        this.keyword = keyword;
    }
}
