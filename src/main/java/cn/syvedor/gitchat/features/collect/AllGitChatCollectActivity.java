/*
 * Shows a paged list of collections with pull-to-refresh and load-more, and lets each row be
 * marked or unmarked. loadCollectList fetches the page held in the shared page counter. It either
 * replaces the list (page 1) or appends to it. The load-more listener advances that counter,
 * refresh resets it, and failLoadMore rolls it back. The mark buttons call addCollect or
 * cancelCollect, which flip one row's isMarked flag on success. A tapped row opens a detail screen
 * whose result updates that same row. Every request's Disposable goes into one CompositeDisposable
 * that onDestroy clears.
 */
package cn.syvedor.gitchat.features.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.collect.adapter.AllCollectAdapter;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClientHolder;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

//全部收藏列表
public class AllGitChatCollectActivity extends BaseActivity {
    public int initialPage;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rl_headle)
    public RelativeLayout rlHeadle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * page is the 1-based page being shown or requested; rows is the page size sent with each
     * request, which initRecyclerView changes to 15.
     */
    public int page = 1;
    public int rows = 10;
    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * Rows behind the list; click handlers index into it by adapter position, so it must hold the
     * shown rows in the shown order.
     */
    private ArrayList<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean> collectList;
    /**
     * The most recent page as received; when it is empty, the load-more listener treats the list
     * as finished.
     */
    private ArrayList<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean> pageList;
    private AllCollectAdapter adapter;
    /**
     * Row last opened in the detail screen, so onActivityResult knows which row's mark to update.
     */
    private int selectedPosition;
    /**
     * Holds every request subscription so onDestroy can dispose them and no callback touches the
     * views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_collect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        initialPage = 1;
        loadCollectList();
    }

    @Override
    public void initViews() {
        initRecyclerView();
    }

    //取消收藏
    private void cancelCollect(String id, final int position) {
        // Only a response with code 200 and data status 0 clears the row's flag and redraws that
        // single row; other responses and errors leave the row unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        ApiClientHolder.getApi(BaseActivity.context).cancelCollectMark(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean normalBean) {
                        if (normalBean.getCode() == 200) {
                            if (normalBean.getData().getStatus() == 0) {
                                collectList.get(position).setIsMarked(0);
                                adapter.notifyItemChanged(position);
                                ResponseHelper.showToast(AllGitChatCollectActivity.this, "取消收藏", 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void loadCollectList() {
        // The page is captured so the callbacks can tell whether the counter moved while the
        // request was in flight.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("rows", rows + "");
        ApiClientHolder.getApi(BaseActivity.context).getCollectList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectListListBean>() {
                    @Override
                    public void onNext(CollectListListBean CollectListBean) {
                        // Drops stale replies: if a page 3 request is pending and the user pulls
                        // to refresh, page becomes 1, so the page 3 reply (requestPage 3 versus
                        // page 1) is ignored and not appended to the fresh list.
                        if (requestPage != page) {
                            return;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // An error body, a null body, null data and a null inner list all go
                        // through failLoadMore, which acts only for pages after the first.
                        if (ResponseHelper.hasError(AllGitChatCollectActivity.this, CollectListBean)) {
                            failLoadMore(requestPage);
                            return;
                        }
                        if (CollectListBean == null){
                            failLoadMore(requestPage);
                            return;
                        }
                            if (CollectListBean.getData() == null){
                                failLoadMore(requestPage);
                                return;
                            }else if (CollectListBean.getData().getData() == null){
                                failLoadMore(requestPage);
                                return;
                            }

                            pageList = CollectListBean.getData().getData();
                            // Page 1 replaces the whole list, which is how a refresh discards old
                            // rows; later pages are appended to collectList.
                            if (page == 1) {
                                collectList = pageList;
                                adapter.setNewData(pageList);
                                adapter.notifyDataSetChanged();
                            } else {
                                collectList.addAll(pageList);
                                adapter.notifyDataSetChanged();
                            }
                            // An empty page ends paging: with rows 15 and 30 items, pages 1 and 2
                            // come back full and page 3 comes back empty, which ends load-more.
                            if (pageList.size() == 0) {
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
                        // A network failure also stops the spinner and rolls back a load-more
                        // page.
                        failLoadMore(requestPage);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete stops the refresh spinner too, so the spinner ends on every
                        // path.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void initRecyclerView() {
        page = 1;
        // Page size for every later request, replacing the field's starting value of 10.
        rows = 15;
        collectList = new ArrayList<>();
        adapter = new AllCollectAdapter(R.layout.item_all_collect_item, collectList);
        //不能使用
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1; its reply then replaces the list instead of
                // appending.
                page = 1;
                loadCollectList();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered for onActivityResult. The detail screen gets the row id inside a
                // "data" bundle and is started with request code 10101.
                selectedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("id", collectList.get(position).getId());
                Intent intent = new Intent(AllGitChatCollectActivity.this, CollectListDetailsActivity.class);
                if (bundle.size() != 0) {
                    intent.putExtra("data", bundle);
                }
                startActivityForResult(intent, 10101);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_add_c) {
                    // isMarked 1 means marked, so the button toggles: a marked row is unmarked and
                    // any other value triggers a mark.
                    if (collectList.get(position).getIsMarked() == 1) {

                        cancelCollect(collectList.get(position).getId(), position);
                    } else {

                        addCollect(collectList.get(position).getId(), position);
                        // The favorite analytics event is sent at the moment of the tap. That is
                        // before the server answers, and also when addCollect stops to show a
                        // login prompt.
                        try {
                            JSONObject object = new JSONObject();
                            object.put("content_type", "收藏集");
                            object.put("content_title", collectList.get(position).getTitle());
                            SensorsDataAPI.sharedInstance().track("favorite", object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        rv.setAdapter(adapter);
        adapter.bindToRecyclerView(rv);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If the last received page was empty there is nothing further, so paging is ended
                // without a request.
                if (pageList.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    // The counter moves before the request; failLoadMore moves it back if that
                    // page fails.
                    page++;
                    loadCollectList();
                }
            }
        }, rv);
    }

    //收藏用户的收藏集
    private void addCollect(String id, final int position) {
        // Without a login, the login screen opens and no request is sent.
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(5);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        ApiClientHolder.getApi(BaseActivity.context).addCollectMark(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean normalBean) {
                        if (normalBean.getCode() == 200) {
                            // Same success rule as cancelCollect: code 200 with status 0 sets the
                            // flag to 1 and redraws only that row. Errors are ignored.
                            if (normalBean.getData().getStatus() == 0) {

                                ResponseHelper.showToast(AllGitChatCollectActivity.this, "已收藏", 0);
                                collectList.get(position).setIsMarked(1);
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Rolls back a failed load-more so the next load-more retries the same page. If page 3 fails,
     * page returns to 2 and the next request increments it to 3 again. A failed page 1, or a reply
     * for an outdated page, changes nothing.
     */
    private void failLoadMore(int requestPage) {
        if (requestPage > 1 && requestPage == page) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes pending requests before teardown so no late reply writes to the list or
        // adapter.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10101 is handled. The isMarked extra falls back to 11 when absent, and
        // the value goes to the row last opened from this list.
        if (resultCode == 10101) {
            int isMarked = data.getIntExtra("isMarked", 11);
            collectList.get(selectedPosition).setIsMarked(isMarked);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
