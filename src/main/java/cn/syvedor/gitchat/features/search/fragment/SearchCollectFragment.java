/*
 * Shows collection search results in a paged list and lets the user follow or unfollow each
 * collection. Paging works as in the chat search: refresh sets page to 1 and calls loadData, the
 * adapter's load-more callback bumps page, and loadData with type=collection replaces or extends
 * the shared items list, while onLoadFailed steps page back. The follow control on a row calls
 * doFollow or doUnfollow, and each updates that row's followed flag once the server reports
 * success. Tapping a row opens CollectListDetailsActivity, and onResume runs one autoRefresh after
 * a login when the login helper asks for it.
 */
package cn.syvedor.gitchat.features.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ShowClickedBean;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.search.adapter.SearchCollectAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClientHolder;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchCollectFragment extends BaseFragmentLazy {

    private static String tag = "SearchCollectFragment";

    @BindView(R.id.rv)
    public RecyclerView rv;
    public Unbinder unbinder;

    /**
     * Collections from the most recent successful page; the load-more listener checks its size
     * before requesting the next page.
     */
    private ArrayList<BaseSearchItemBean> results = new ArrayList<>();
    /**
     * 1-based page sent with each request; reset by refresh, raised by load-more, lowered by
     * onLoadFailed.
     */
    private int page = 1;
    private int pageSize = 50;
    private SearchCollectAdapter adapter;
    /**
     * Rows the adapter shows; the click handlers and the follow callbacks read and change it by
     * position.
     */
    private ArrayList<BaseSearchItemBean> items;
    private String keyword;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Without a login it opens the login flow with code 5 and sends nothing. Otherwise it posts
     * the id, and only code 200 with data status 0 counts as success, which shows a toast and sets
     * the row's followed flag. Errors change nothing, so the row keeps its old state.
     */
    private void doFollow(String id, final int pos) {

        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(5);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        ApiClientHolder.getApi(tag).followCollection(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NormalBean response) {

                if (response.getCode() == 200) {
                    if (response.getData().getStatus() == 0) {
                        ResponseHelper.showToast(getContext(), "已关注", Toast.LENGTH_SHORT);
                        // pos is the position at click time; the row is marked only if it still
                        // holds the same id when the response arrives.
                        if (pos < items.size() && id.equals(items.get(pos).getId())) {
                            items.get(pos).setFollowed(true);
                            adapter.notifyItemChanged(pos);
                        }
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

    /**
     * Same request shape as doFollow, sent to the unfollow endpoint. On code 200 and status 0 it
     * clears the followed flag, but only if the row still holds id, then shows a toast.
     */
    private void doUnfollow(String id, final int pos) {

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        ApiClientHolder.getApi(tag).unfollowCollection(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NormalBean response) {

                if (response.getCode() == 200) {
                    if (response.getData().getStatus() == 0) {
                        if (pos < items.size() && id.equals(items.get(pos).getId())) {
                            items.get(pos).setFollowed(false);
                            adapter.notifyItemChanged(pos);
                        }
                        ResponseHelper.showToast(getContext(), "取消关注", Toast.LENGTH_SHORT);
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

    /**
     * Inflating with a null parent means the layout parameters of the XML root are not applied.
     */
    private View createBannerView() {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.fragment_recyle_chat_banner, null, false);


        return view;

    }

    private void setupRecyclerView() {

        page = 1;
        // A fresh list for each setup; the first page loaded by loadData later takes its place.
        items = new ArrayList<>();

        adapter = new SearchCollectAdapter(R.layout.item_search_collect, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        // As in the chat search, bottom loading is left to the adapter's callback and the layout
        // only does pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                SearchCollectFragment.this.loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // An empty last page means no further request. page stays as is and loadMoreEnd is
                // called.
                if (results != null && results.size() > 0) {
                    page++;
                    SearchCollectFragment.this.loadData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, rv);

        // Only clicks on the ll_add_c control are handled; other child views are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.ll_add_c) {
                    // The row's current followed flag picks the request, so the control toggles
                    // between following and unfollowing.
                    if (items.get(position).isFollowed()) {
                        SearchCollectFragment.this.doUnfollow(items.get(position).getId(), position);
                    } else {
                        doFollow(items.get(position).getId(), position);
                        // The favorite event is tracked when the follow request is sent, before
                        // its outcome is known, and not when login is missing.
                        if (UserUtilsKt.isLogi()) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("content_type", "收藏集");
                            jsonObject.put("content_title", items.get(position).getTitle());
                            SensorsDataAPI.sharedInstance().track("favorite", jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        }
                    }
                }

            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The id is used as the String the item returns and is put into the bundle under
                // the id key.
                String cid = items.get(position).getId();

                Bundle b = new Bundle();
                b.putString("id", cid);

                Intent intent = new Intent(getContext(), CollectListDetailsActivity.class);

                if (b.size() != 0) {
                    intent.putExtra("data", b);
                }

                startActivity(intent);
                // Tracking runs after the activity is started; any failure is caught and printed.
                try {
                    String name = "";
                    name = items.get(position).getTitle();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("keyword", keyword);
                    jsonObject.put("searchresult_type", "收藏集");
                    jsonObject.put("content_name", name);
                    jsonObject.put("searchresult_page_type", "收藏集");
                    SensorsDataAPI.sharedInstance().track("searchresult_click", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Shown while the adapter list is empty.
        adapter.setEmptyView(R.layout.item_chat_empty);

    }

    public static SearchCollectFragment newInstance() {

        Bundle args = new Bundle();

        SearchCollectFragment fragment = new SearchCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ShowClickedBean showClicked;

    /**
     * resumeCount counts onResume calls. refreshedAfterLogin limits the post-login call to
     * autoRefresh() to once per logged-in period.
     */
    private int resumeCount = 0;
    private int refreshedAfterLogin = 0;

    /**
     * Only stores the term; a later refresh or load-more request uses it.
     */
    public void setKeyword(String keyword) {

        this.keyword = keyword;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        // Fires the refresh listener, which loads page 1, when the view is bound.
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

        // Clears rv and refreshLayout, hence the null checks on refreshLayout in the response
        // handlers.
        unbinder.unbind();
    }

    /**
     * Example: on a resume while logged in, with the refresh flag set and refreshedAfterLogin at
     * 0, it calls autoRefresh and sets the counter to 1, so later resumes skip the refresh. A
     * resume while logged out puts the counter back to 0, so the next login can refresh again.
     */
    @Override
    public void onResume() {
        resumeCount++;
        if (UserUtilsKt.isLogi()) {
            if (UserUtilsKt.getLoginNeedRefersh()) {
                if (refreshedAfterLogin == 0 && resumeCount >= 1) {
                    refreshedAfterLogin++;
                    refreshLayout.autoRefresh();
                }
            }
        }

        if (!UserUtilsKt.isLogi()) {
            refreshedAfterLogin = 0;
        }
        super.onResume();

    }

    public void loadData() {

        // Same parameters as the chat search but with type=collection; page 2 sends page=2 and
        // raws=50.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("raws", "" + pageSize);
        map.put("keyword", keyword);
        map.put("type", "collection");
        // The request runs on the io scheduler and results arrive on the main thread for the
        // adapter updates.
        ApiClientHolder.getApi(tag).search(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchNewNetBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SearchNewNetBean response) {
                // A missing response or missing data stops handling before any state changes.
                if (response == null) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                // When this returns true the list is left as it was and the indicators are finished.
                if (ResponseHelper.handleFailure(getContext(), response)) {
                    onLoadFailed();
                    return;
                }
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }


                // Missing inner data and a null collections list both become an empty page, so the
                // check below marks the end of loading.
                if (response.getData().getData() == null) {
                    results = new ArrayList<>();
                } else {
                    results = response.getData().getData().getCollections();
                }

                if (results == null) {
                    results = new ArrayList<>();
                }
                // Page 1 replaces the rows and makes items the list given to the adapter; later
                // pages append. Example: 50 rows plus a page of 20 gives 70.
                if (page == 1) {
                    items = results;
                    adapter.setNewData(results);
                    adapter.notifyDataSetChanged();
                } else {
                    items.addAll(results);
                    adapter.notifyDataSetChanged();
                }
                // A non-empty page completes this load and allows another; an empty one tells the
                // adapter there is nothing more.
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
     * Example: page 2 fails, so page drops to 1 and the adapter shows a failed load-more; the next
     * request moves back to page 2 and retries it. On page 1 only the refresh indicator is
     * stopped.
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
     * Restarts from page 1 with the current keyword.
     */
    public void refresh(int i) {


        page = 1;
        loadData();
    }
}
