/*
 * Shows a paged, pull-to-refresh list of one author's readers, and lets the user follow or
 * unfollow each reader or open a reader's author page. parseIntentArgs reads the author id from
 * the "data" bundle and builds the adapter. initData, pull-to-refresh and the adapter's load-more
 * callback all change pageIndex and then go through loadReaders. readers is the list that click
 * positions index into, and pageReaders, the last page fetched, decides whether another page is
 * requested. A successful follow or unfollow updates one row in place.
 */
package cn.syvedor.gitchat.features.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chat.adapter.ChatReaderListAdapter;
import cn.syvedor.gitchat.features.chat.bean.ChatReaderListBean;
import cn.syvedor.gitchat.features.chat.bean.ChatReadersBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;

public class ChatReadersActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public int requestState;
    /**
     * Page numbers start at 1, and 1 means the response replaces the list instead of being
     * appended to it.
     */
    public int pageIndex = 1;
    /**
     * initReaderList overwrites this with 15, so a request made after it runs asks for 15 items.
     */
    public int pageSize = 10;

    /**
     * Counts login-triggered reloads in onRestart so that only one happens until a logout resets
     * it to 0.
     */
    private int refreshedOnRestart = 0;
    private String authorId;
    private ChatReaderListAdapter adapter;
    private ArrayList<ChatReadersBean> readers;
    /**
     * Holds only the most recent page; loadNextPage reads its size to decide whether to ask for
     * more.
     */
    private ArrayList<ChatReadersBean> pageReaders;
    /**
     * Only the latest load request's handle is kept, because each onSubscribe overwrites it.
     */
    private Disposable readersDisposable;


    //订阅
    private void followReader(String id, final int position) {

        // Without a login it opens the login screen with argument 3 and sends no request.
        if (!UserUtilsKt.isLogi()){
            UserUtilsKt.openLogin(3);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("customerId", id);
        ApiClientHolder.getApi(BaseActivity.context).follow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean bean) {

                        // A call counts as a success only with code 200 and data status 0; any
                        // other reply, and any error, leaves the row as it was.
                        if (bean.getCode() == 200) {
                            if (bean.getData().getStatus() == 0) {
                                ResponseHelper.showToast(ChatReadersActivity.this, "已关注", 0);
                                // position was captured when the row was clicked, so this writes
                                // the follow flag to that index of readers and then redraws that
                                // row.
                                readers.get(position).setIsFollowed(true);
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //取消订阅
    private void unfollowReader(String id, final int position) {

        // Unlike following, unfollowing makes no login check before it sends the request.
        Map<String,String> map = new HashMap<>();
        map.put("customerId",id);
        ApiClientHolder.getApi(BaseActivity.context).unfollow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<NormalBean>() {
                            @Override
                            public void onNext(NormalBean bean) {

                                // Uses the same success rule as following: code 200 and data
                                // status 0.
                                if (bean.getCode() == 200) {
                                    if (bean.getData().getStatus() == 0){
                                        readers.get(position).setIsFollowed(false);
                                        adapter.notifyItemChanged(position);
                                        ResponseHelper.showToast(ChatReadersActivity.this, "取消关注", 0);
                                    }
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );

    }
    //加载订阅数据的列表数据
    private void loadReaders() {
        // Fetches page pageIndex of pageSize readers for authorId on the io scheduler and delivers
        // the result on the main thread.
        ApiClientHolder.getApi(BaseActivity.context).getChatReaders(authorId,pageIndex, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<ChatReaderListBean>() {
                            @Override
                            public void onNext(ChatReaderListBean  bean) {

                                // Stops the pull-to-refresh indicator whatever the response holds;
                                // onError and onComplete do the same.
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();

                                // A response without its nested reader list is dropped, and the
                                // list stays as it was.
                                if (bean==null||bean.getData()==null||bean.getData().getData()==null){
                                    return;
                                }

                                if (ResponseHelper.handleFailure(ChatReadersActivity.this, bean))
                                    return;

                                pageReaders = bean.getData().getData();
                                // Page 1 makes readers the new page list, the same one handed to
                                // setNewData. Later pages append: for example, 15 rows plus a
                                // second page of 15 gives 30 rows.
                                if (pageIndex == 1) {
                                    readers = pageReaders;
                                    adapter.setNewData(pageReaders);
                                } else {
                                    readers.addAll(pageReaders);
                                }
                                adapter.notifyDataSetChanged();
                                // An empty page calls loadMoreEnd, a non-empty one loadMoreComplete.
                                // loadNextPage uses the same empty check.
                                if (pageReaders.size() == 0) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Saved so that onDestroy can cancel a request that is still
                                // running.
                                readersDisposable = d;
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();
                                // A failed later page rolls pageIndex back so the next load-more
                                // asks for the same page, for example 3 to 2 and then back to 3. A
                                // failure on page 1 only stops the refresh indicator.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                    adapter.loadMoreFail();
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (refreshLayout != null)
                                    refreshLayout.finishRefresh();

                            }
                        }
                );
    }



    /**
     * Sets up paging state and the list; SmartRefreshLayout's own load-more is turned off because
     * paging comes from the adapter's load-more callback.
     */
    private void initReaderList() {
        pageIndex = 1;
        pageSize = 15;
        readers = new ArrayList<>();
        adapter = new ChatReaderListAdapter(R.layout.item_chat_readler_item, readers);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> reloadFirstPage(layout));

        adapter.setOnLoadMoreListener(() -> loadNextPage(), rv);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }


    /**
     * Pull-to-refresh returns to page 1, so the response replaces the whole list.
     */
    private void reloadFirstPage(RefreshLayout refreshlayout) {
        pageIndex = 1;
        loadReaders();
    }

    /**
     * Ends paging when the last page came back empty; otherwise it moves to the next page, for
     * example from 1 to 2 after a page of 15.
     */
    private void loadNextPage(){
        if (pageReaders.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            pageIndex++;
            loadReaders();
        }
    }

    /**
     * Dispatches on the id of the child view clicked within a row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view , int position) {
        switch (view.getId()) {
            case R.id.tv_author_star:
                // The reader's current follow flag picks the request, so a tap toggles the state.
                if (readers.get(position).isIsFollowed()) {
                    unfollowReader(readers.get(position).getReaderId(), position);
                } else {
                    followReader(readers.get(position).getReaderId(), position);
                }
                break;

            case R.id.iv:
            case R.id.ll_main:
            case R.id.ll_reader_user:
                ChatReadersBean readersBean = readers.get(position);
                // A null id or url becomes "", and navigation then stops, so both values are
                // needed to open the author page.
                String id = readersBean.getReaderId() == null ? "" : "" + readersBean.getReaderId();
                String url = readersBean.getReaderUrl() == null ? "" : "" + readersBean.getReaderUrl();
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                if (TextUtils.isEmpty(url))
                    return;
                // Passes id and url inside a bundle under "data", the same key this activity reads
                // its own arguments from.
                Intent intent1 = new Intent(this,AuthorActivity.class);
                Bundle arg = new Bundle();
                arg.putString("id",id);
                arg.putString("url",url);
                intent1.putExtra("data",arg);
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void initData() {
        // Loads from page 1, replacing whatever the list showed before.
        requestState = 1;
        pageIndex = 1;
        loadReaders();
    }

    @Override
    public void parseIntentArgs() {
        Intent intent = getIntent();
        Bundle arg = intent.getBundleExtra("data");
        // Without a "data" bundle the author id stays "", and the request is still sent with that
        // value.
        authorId = "";
        if (arg!=null){
            authorId = arg.getString("id");
        }
        //初始化view
        initReaderList();

        // The list title is fixed text, not taken from the intent.
        title.setText("已订阅");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Cancels an outstanding load so that its callbacks do not run after the activity is
        // destroyed.
        if (readersDisposable != null)
            readersDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        // Reloads the list once, when the user is logged in and the login-refresh flag is set;
        // refreshedOnRestart stops it from reloading again.
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()) {
            if (refreshedOnRestart == 0) {
                refreshedOnRestart++;
                initData();
            }
        }
        // Logging out resets the counter so that the next login can trigger one more reload.
        if (!UserUtilsKt.isLogi()) {
            refreshedOnRestart = 0;
        }
        super.onRestart();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        // The screen uses the activity_footprint layout, which must contain the rv, title,
        // refreshLayout and btn_back ids that are bound here.
        return R.layout.activity_footprint;
    }


}
