/*
 * Shows the combined search results for one keyword in a paged list, and lets the user open a
 * result, follow or unfollow users and collections, and switch to another tab. loadSearchData
 * sends the keyword and page, merges the four result lists into one, tags each item with its row
 * type, and then either replaces or extends the list, depending on the page it asked for. The page
 * counter, the items list and the last batch in pendingResults are shared by the pull-to-refresh
 * listener, the adapter's load-more listener and failLoadMore, which winds the page back when a
 * later page fails. Follow requests keep the tapped item object and redraw it at its current
 * position once the server confirms. Views are bound in onCreateView and cleared in onDestroyView,
 * so request callbacks check refreshLayout for null.
 */
package cn.syvedor.gitchat.features.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ShowClickedBean;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.search.SearchActivity;
import cn.syvedor.gitchat.features.search.adapter.SearchAllAdapter;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;

public class SearchAllFragment extends BaseFragmentLazy {

    /**
     * Key passed to ApiClientHolder.getApi with every request made here.
     */
    private static String tag = "SearchAllFragment";
    /**
     * Page to request next: it starts at 1, is reset to 1 by refresh and reload, is raised by
     * load-more, and is lowered by failLoadMore when a later page fails.
     */
    private int page = 1;
    private int pageSize = 50;
    /**
     * Rows the click handlers index by adapter position; after a first-page load it is the same
     * list object as that batch, and later pages are appended to it.
     */
    private ArrayList<BaseSearchItemBean> items;
    /**
     * Merged batch from the latest successful reply; load-more asks for another page only while it
     * is non-empty, so an empty batch ends paging.
     */
    private ArrayList<BaseSearchItemBean> pendingResults;
    private SearchAllAdapter adapter;


    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public Unbinder unbinder;


    private ShowClickedBean clickInfo;
    private String keyword;
    /**
     * Counts onResume calls; read together with refreshedOnResume to decide the login refresh.
     */
    private int resumeCount = 0;
    /**
     * Builds the fragment with an empty argument bundle; the keyword is supplied later through
     * setKeyword.
     */
    public static SearchAllFragment newInstance() {
        Bundle args = new Bundle();
        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Requests one page of combined results for the current keyword, with a fixed "raws" value of
     * 20 and type "all". The request runs on the io scheduler and the reply is handled on the main
     * thread.
     */
    public void loadSearchData() {
        // The page is copied at send time, so the callbacks act on the page this request was for,
        // even if a refresh or another load-more changes the field before the reply arrives.
        final int requestPage = page;
        Map<String, String> body = new HashMap<>();
        body.put("page", page + "");
        body.put("raws", "20");
        body.put("keyword", keyword);
        body.put("type", "all");

        ApiClientHolder.getApi(tag)
                .search(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchNewNetBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchNewNetBean searchNewNetBean) {
                        // If any layer of the response is missing, the batch is dropped. The list
                        // and the adapter are left as they were; a failed later page is given back.
                        if (searchNewNetBean == null) {
                            failLoadMore(requestPage);
                            return;
                        }

                        if (searchNewNetBean.getData() == null) {
                            failLoadMore(requestPage);
                            return;
                        }

                        if (searchNewNetBean.getData().getData() == null) {
                            failLoadMore(requestPage);
                            return;
                        }

                        // The context and the whole response go to handleResponseError; a true
                        // result is treated like a missing batch.
                        if (ResponseHelper.handleResponseError(getContext(), searchNewNetBean)) {
                            failLoadMore(requestPage);
                            return;
                        }
                        ArrayList<BaseSearchItemBean> chats;
                        ArrayList<BaseSearchItemBean> collections;
                        ArrayList<BaseSearchItemBean> columns;
                        ArrayList<BaseSearchItemBean> customers;
                        ArrayList<BaseSearchItemBean> sumList;
                        columns = new ArrayList<>();
                        customers = new ArrayList<>();
                        collections = new ArrayList<>();
                        chats = new ArrayList<>();
                        // Each list may come back null; the lists are read from the inner data
                        // here, and each non-null element is tagged below.
                        columns = searchNewNetBean.getData().getData().getColumns();
                        customers = searchNewNetBean.getData().getData().getCustomers();
                        collections = searchNewNetBean.getData().getData().getCollections();
                        chats = searchNewNetBean.getData().getData().getChats();
                        sumList = new ArrayList<>();
                        // 条目类型：0 Chat，1 专栏，2 用户，3 收藏集
                        if (columns != null) {
                            for (int i = 0;
                                 i < columns.size();
                                 i++) {
                                if (columns.get(i) != null) {
                                    columns
                                            .get(i)
                                            .setMItemType(1);
                                }
                            }
                        }
                        if (customers != null) {
                            for (int i = 0;
                                 i < customers.size();
                                 i++) {
                                if (customers.get(i) != null) {
                                    customers
                                            .get(i)
                                            .setMItemType(2);
                                }
                            }
                        }
                        if (collections != null) {
                            for (int i = 0;
                                 i < collections.size();
                                 i++) {
                                if (collections.get(i) != null) {
                                    collections
                                            .get(i)
                                            .setMItemType(3);
                                }
                            }
                        }
                        if (chats != null) {
                            for (int i = 0;
                                 i < chats.size();
                                 i++) {
                                if (chats.get(i) != null) {
                                    chats
                                            .get(i)
                                            .setMItemType(0);
                                }
                            }
                        }
                        if (columns == null) {
                            columns = new ArrayList<>();
                        }
                        if (customers == null) {
                            customers = new ArrayList<>();
                        }
                        if (collections == null) {
                            collections = new ArrayList<>();
                        }
                        if (chats == null) {
                            chats = new ArrayList<>();
                        }
                        // removeAll with a one-element list holding null drops every null entry,
                        // so each list keeps only the items that were tagged above.
                        ArrayList<BaseSearchItemBean> tmpList = new ArrayList<BaseSearchItemBean>(1);
                        tmpList
                                .add(null);
                        columns.removeAll(tmpList);
                        customers.removeAll(tmpList);
                        collections.removeAll(tmpList);
                        chats.removeAll(tmpList);
                        // Merge order fixes display order: columns, then users, then collections,
                        // then chats. For example, 2 columns, a null user list, 1 collection and 3
                        // chats give 6 rows: two of type 1, one of type 3, then three of type 0.
                        sumList.addAll(columns);
                        sumList.addAll(customers);
                        sumList.addAll(collections);
                        sumList.addAll(chats);
                        if (searchNewNetBean.getData().getData() == null) {
                            pendingResults = new ArrayList<>();
                        }
                        else {
                            pendingResults = sumList;
                        }
                        // A first page replaces the list: items is pointed at the same list given
                        // to setNewData, so later pages append into that list with addAll.
                        if (requestPage == 1) {
                            items = pendingResults;
                            adapter
                                    .setNewData(pendingResults);
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            items.addAll(pendingResults);
                            adapter.notifyDataSetChanged();
                        }
                        // An empty batch ends load-more at once; a non-empty one lets the adapter
                        // ask for the next page.
                        if (pendingResults != null && pendingResults.size() > 0) {
                            adapter.loadMoreComplete();
                        }
                        else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // refreshLayout is null once the views are unbound, so the indicator is
                        // closed only while they exist.
                        if (refreshLayout != null) {
                            refreshLayout
                                    .finishRefresh();
                        }
                        // On page 1 this leaves the list as it was; on later pages it winds the
                        // page back and marks load-more as failed.
                        failLoadMore(requestPage);
                    }

                    @Override
                    public void onComplete() {

                        // Closes the pull-to-refresh indicator when the request completes; the
                        // load-more state is set in onNext.
                        if (refreshLayout != null) {
                            refreshLayout
                                    .finishRefresh();
                        }
                    }
                });

    }

    /** The item's follow state, redrawn at its current position in the list. */
    private void markFollowed(BaseSearchItemBean item, boolean followed) {
        item.setFollowed(followed);
        int index = items.indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Undoes a load-more that got no usable batch; page 1 is left alone because refresh owns it.
     * The page is lowered only if it still equals the failed page, so a refresh that reset it to 1
     * in the meantime is kept. For example, if page 3 fails, page goes back to 2, and the next
     * load-more asks for 3 again.
     */
    private void failLoadMore(int requestPage) {
        if (requestPage > 1) {
            if (page == requestPage) {
                page--;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * Starts over from page 1 with the current keyword, so the reply replaces the list.
     */
    public void reload(int type) {
        page = 1;
        loadSearchData();
    }

    /**
     * Only stores the keyword; nothing is fetched until reload, a refresh or a load-more runs.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }






    //关注用户
    private void followCustomerAt(String userId, final int position) {
        // Without a login, the login screen is opened and no request is sent.
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(3);
            return;
        }
        // The item object, not the position, is kept for the callback, because the list may be
        // refreshed or extended before the reply; markFollowed then finds the item's current
        // index.
        final BaseSearchItemBean item = items.get(position);
        Map<String, String> body = new HashMap<>();
        body.put("customerId", userId);
        ApiClientHolder.getApi(tag)
                .followCustomer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {

                        // The item is marked followed only when the code is 200 and the status is
                        // 0. Only the tapped item is redrawn, at its current position in the list.
                        if (normalBean.getCode() == 200) {
                            if (normalBean.getData().getStatus() == 0) {
                                ResponseHelper
                                        .showToast(getContext(), "已关注", 0);
                                markFollowed(item, true);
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

    //关注收藏集
    private void followItemAt(String userId, final int position) {
        // Same login gate as following a user, with a different value passed to openLogin.
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(5);
            return;
        }
        final BaseSearchItemBean item = items.get(position);
        Map<String, String> body = new HashMap<>();
        body.put("id", userId);
        ApiClientHolder.getApi(tag)
                .followCollection(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {

                        // As with users, the item is marked followed only when the code is 200 and
                        // the status is 0; any other reply, and any error, leaves it unchanged.
                        if (normalBean.getCode() == 200) {
                            if (normalBean.getData().getStatus() == 0) {
                                ResponseHelper
                                        .showToast(
                                                getContext(),
                                                "已关注",
                                                0
                                        );
                                markFollowed(item, true);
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

    //取消关注收藏集
    private void unfollowItemAt(String id, final int position) {
        // The item is taken before the request, so the reply updates it wherever it sits in the
        // list by then.
        final BaseSearchItemBean item = items.get(position);
        Map<String, String> body = new HashMap<>();
        body.put("id", id);
        ApiClientHolder.getApi(tag)
                .unfollowCollection(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {

                        // Only code 200 with status 0 clears the follow flag and shows the toast;
                        // errors are ignored.
                        if (normalBean.getCode() == 200) {
                            if (normalBean.getData().getStatus() == 0) {
                                markFollowed(item, false);
                                ResponseHelper
                                        .showToast(
                                                getContext(),
                                                "取消关注",
                                                0
                                        );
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

    //取消关注用户
    private void unfollowCustomerAt(String columnId, final int position) {
        final BaseSearchItemBean item = items.get(position);
        Map<String, String> body = new HashMap<>();
        // The value in columnId is sent under "customerId"; the click handler passes the item's
        // getId() here.
        body.put("customerId", columnId);
        ApiClientHolder.getApi(tag)
                .unfollowCustomer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {

                        if (normalBean.getCode() == 200) {
                            if (normalBean.getData().getStatus() == 0) {
                                markFollowed(item, false);
                                ResponseHelper
                                        .showToast(
                                                getContext(),
                                                "取消关注",
                                                0
                                        );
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



    private void openChatAt(int position) {
        // The chat id is made a string by concatenation and passed under "id" inside a bundle
        // stored as the "data" extra, the layout each open method here uses.
        String chatId = items.get(position).getId()+"";
        Intent intent = new Intent(getContext(), ChatDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", chatId);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    private void openCollectAt(int position) {
        String articleId = items.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putString("id", articleId);
        Intent intent = new Intent(getContext(),CollectListDetailsActivity.class);
        if (bundle.size() != 0) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    private void openColumnAt(int position) {
        // Columns open by getColumnId rather than getId, and also pass a "from" value to
        // ColumnActivity.
        String columnId = items.get(position).getColumnId()+"";
        Bundle bundle = new Bundle();
        bundle.putString("id", columnId+"");
        bundle.putString("from", "添加专栏");
        Intent intent = new Intent(getContext(), ColumnActivity.class);
        if (bundle.size() != 0) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    private void openAuthorAt(int position) {
        BaseSearchItemBean item = items.get(position);
        // A null id or avatar URL becomes an empty string, and either one being empty stops the
        // navigation. For example, a user row with an id but no customerUrl opens nothing, though
        // the item listener still tracks the click.
        String userId = item.getId() == null ? "" : item.getId() + "";
        String userAvatarUrl = item.getCustomerUrl() == null ? "" : item.getCustomerUrl() + "";
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (TextUtils.isEmpty(userAvatarUrl)) {
            return;
        }
        Intent intent = new Intent(getContext(), AuthorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        bundle.putString("url", userAvatarUrl);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initData() {
        // Starts the click record with the current time and empty shown and clicked id lists.
        clickInfo = new ShowClickedBean();
        clickInfo
                .setmDate(new Date());
        clickInfo
                .setShowIDList(new ArrayList<>());
        clickInfo
                .setClickedIDList(new ArrayList<>());

    }

    @Override
    public void initViews() {
        initList();
    }


    /**
     * 初始化搜索列表
     */
    private void initList() {
        // Resets paging and gives the adapter the items list to show; the first load then replaces
        // that list.
        page =1;
        items = new ArrayList<>();
        adapter = new SearchAllAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // The refresh layout's own load-more is turned off; paging is driven by the adapter's
        // load-more listener attached to rv.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, so the reply replaces the list.
                page = 1;
                loadSearchData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested only if the previous batch had items. The page is
                // raised before the call, and failLoadMore lowers it again if that batch fails.
                if (pendingResults != null && pendingResults.size() > 0) {
                    page++;
                    loadSearchData();
                }
                else {
                    adapter.loadMoreEnd();
                }
            }
        }, rv);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view
                        .getId()) {
                    // The collection button toggles: a followed item is unfollowed, otherwise it
                    // is followed.
                    case R.id.ll_add_c:
                        if (items.get(position)
                                .isFollowed()) {
                            unfollowItemAt(items
                                    .get(position)
                                    .getId(), position);
                        }
                        else {

                            followItemAt(items
                                    .get(position)
                                    .getId(), position);
                            // The favorite event is tracked only when logged in, matching
                            // followItemAt, which opens login instead; it is sent when the request
                            // starts, before the server confirms.
                            if (UserUtilsKt.isLogi()) {
                            try {
                                JSONObject result = new JSONObject();
                                result
                                        .put(
                                                "content_type",
                                                "收藏集"
                                        );
                                result
                                        .put(
                                                "content_title",
                                                items
                                                        .get(
                                                                position)
                                                        .getTitle()
                                        );
                                SensorsDataAPI
                                        .sharedInstance()
                                        .track(
                                                "favorite",
                                                result
                                        );
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                            }

                        }
                        break;
                    // The author button toggles following a user the same way, with no analytics
                    // event.
                    case R.id.tv_author_star:
                        if (items.get(position)
                                .isFollowed()) {
                            unfollowCustomerAt(items
                                    .get(position)
                                    .getId(), position);
                        }
                        else {
                            followCustomerAt(items
                                    .get(position)
                                    .getId(), position);
                        }
                        break;
                    case R.id.rl_more:
                        //点击更多展示对应页面
                        ((SearchActivity) getActivity()).switchToTab(1);
                        break;
                    default:
                        break;

                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The view type equals the mItemType set in loadSearchData: 0 chat, 1 column, 2
                // user, 3 collection. Each type opens its own screen and takes its title from a
                // different field.
                int type = adapter
                        .getItemViewType(position);
                String title = "";
                String searchType = "";
                switch (type) {
                    case 0:
                        openChatAt(position);
                        title = items
                                .get(position)
                                .getTitle();
                        searchType = "Chat";
                        break;
                    case 3:
                        openCollectAt(position);
                        title = items
                                .get(position)
                                .getTitle();
                        searchType = "收藏集";
                        break;
                    case 1:
                        openColumnAt(position);
                        title = items
                                .get(position)
                                .getColumnTitle();
                        searchType = "专栏";
                        break;
                    case 2:
                        openAuthorAt(position);
                        title = items
                                .get(position)
                                .getNickname();
                        searchType = "用户";
                        break;

                    default:
                        break;
                }
                // The click is tracked for every type, even when no screen opened, and an unknown
                // type sends empty title and result-type strings. Any exception from building or
                // sending the event is printed and swallowed.
                try {
                    JSONObject result = new JSONObject();
                    result
                            .put(
                                    "keyword",
                                    keyword
                            );
                    result.put(
                            "searchresult_type",
                            searchType
                    );
                    result.put(
                            "content_name",
                            title
                    );
                    result.put(
                            "searchresult_page_type",
                            "综合"
                    );
                    SensorsDataAPI
                            .sharedInstance()
                            .track(
                                    "searchresult_click",
                                    result
                            );
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Layout the adapter shows when it has no rows.
        adapter.setEmptyView(R.layout.item_chat_empty);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Binds rv and refreshLayout to the view built by the base class, and keeps the Unbinder
        // for onDestroyView.
        View bind = super
                .onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife
                .bind(
                        this,
                        bind
                );
        return bind;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set to 1 after the login-triggered refresh so that refresh runs once; cleared to 0 on logout
     * so the next login can refresh again.
     */
    private int refreshedOnResume = 0;

    @Override
    public void initView(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rv and refreshLayout to null, which is why the request callbacks check
        // refreshLayout before use.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        resumeCount++;
        // When logged in with the login refresh flag set, the list is refreshed at most once;
        // autoRefresh goes through the refresh listener, which loads page 1.
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()) {
            if (refreshedOnResume == 0 && resumeCount >= 1) {
                refreshedOnResume++;
                refreshLayout.autoRefresh();
            }
        }
        if (!UserUtilsKt.isLogi()) {
            refreshedOnResume = 0;
        }
        super.onResume();
    }
}
