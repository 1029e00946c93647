/*
 * Shows one group's columns as a paged list with pull-to-refresh and load-more. A refresh resets
 * page to 1 and calls loadColumns, and the adapter's load-more callbacks raise page and call it
 * again. loadColumns sends page, rows and groupId, then on the main thread replaces the list for
 * page 1 or appends to it for later pages. page, pageSize, colums and pageColumns are shared by
 * these steps: the size of the last page decides whether more can be loaded, and item clicks index
 * into colums. setGroupId has to be called before a request is sent, or the request carries no
 * group.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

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
import cn.syvedor.gitchat.features.chatAndCouresFragment.adapter.ColumRecyleViewAdapter;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ColumListNetBean;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;
import io.reactivex.schedulers.Schedulers;

/**
 * 专栏列表的Fragment
 */

public class ColumRecycleViewFragment extends BaseFragmentLazy {
    private static String tag = "RecycleViewFragment";
    public Unbinder unbinder;
    @BindView(R.id.recycleViewrecycleView)
    public RecyclerView recycleViewrecycleView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private ColumRecyleViewAdapter adapter;
    /**
     * Group sent with every request; set through setGroupId.
     */
    private String groupId;
    /**
     * The whole list shown so far; item clicks read ids from it by position.
     */
    private ArrayList<ColumListNetBean.ColumListNetStatusBean.ColumBean> colums;
    /**
     * Items of the latest response; the load-more checks read its size.
     */
    private ArrayList<ColumListNetBean.ColumListNetStatusBean.ColumBean> pageColumns;
    /**
     * 1-based number of the page to request next.
     */
    private int page;
    private int pageSize;
    /**
     * Only the latest request's handle is kept; each onSubscribe replaces it.
     */
    private Disposable disposable;

    public static ColumRecycleViewFragment newInstance() {
        Bundle bundle = new Bundle();
        ColumRecycleViewFragment fragment = new ColumRecycleViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle;

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Skipped while the view has not been bound.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        setupRefresh();
    }

    @Override
    public void initWidgets() {
        // pageSize also acts as the threshold: a page with fewer than 10 rows counts as the last
        // page.
        this.page = 1;
        this.pageSize = 10;
        colums = new ArrayList<>();
        // The adapter starts with the empty colums list, so the empty view shows until the first
        // page arrives.
        adapter = new ColumRecyleViewAdapter(R.layout.item_coures_my, colums);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleViewrecycleView.setLayoutManager(layoutManager);


        //设置加载更多
        adapter.setOnLoadMoreListener(this::onLoadMore, recycleViewrecycleView);
        //设置点击事件
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        recycleViewrecycleView.setAdapter(adapter);
        // Stops load-more from firing while the items do not fill the list.
        adapter.disableLoadMoreIfNotFullPage();

        //设置无数据时候显示的界面
        adapter.setEmptyView(createEmptyView());
        //自动加载更多
        adapter.setOnLoadMoreListener(this::onAutoLoadMore);

    }

    @Override
    public void lazyLoad() {
        // Installs the refresh listener; the loading itself happens in onRefresh.
        setupRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
    }

    private View createEmptyView() {
        // Inflating with a null parent gives a detached view, which setEmptyView then places.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //实例化界面的方式
        View view = layoutInflater.inflate(R.layout.item_empty, null, false);
        return view;
    }

    private void loadColumns() {
        // Every value is sent as a string, and an unset groupId becomes the text "null" through
        // the concatenation. For example, the second load-more sends page=2 and rows=10.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("rows", pageSize + "");
        map.put("groupId", groupId + "");
        ApiClientHolder.getApi(tag).getColumList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ColumListNetBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ColumListNetBean bean) {
                        //刷新成功
                        if (refreshLayout != null) {
                            // The refresh indicator is stopped before the error check, so it also
                            // stops on an error reply.
                            refreshLayout.finishRefresh();
                        }
                        if (ResponseHelper.isError(getContext(), bean)) {
                            return;
                        }
                        //获取数据
                        pageColumns = (ArrayList) bean.getData().getData();
                        //判读属于刷新还是加载更多

                        if (page == 1) {
                            // colums points at the same list given to the adapter, so clicks index
                            // the items that page 1 shows.
                            colums = pageColumns;
                            adapter.setNewData(pageColumns);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Later pages are appended; with 10 rows per page, page 3 brings the
                            // list to 30 items. Then a page shorter than pageSize, such as 7 rows,
                            // ends loading, while a full page of 10 leaves load-more on.
                            colums.addAll(pageColumns);
                            adapter.notifyDataSetChanged();
                        }
                        //判断是否走完了

                        if (pageColumns.size() < pageSize) {
                            //加载完成，显示没有更多数据（FOOTVIEW）
                            adapter.loadMoreEnd();
                        } else {
                            //停止加载（并不是显示没有更多数据的FOOTVIEW）
                            adapter.loadMoreComplete();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the refresh spinner and the load-more footer are reset, because the
                        // failure may come from either path.
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试", Toast.LENGTH_LONG);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // A failed load-more steps page back, so the next attempt asks for the
                        // same page; page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {
                        adapter.loadMoreComplete();

                    }
                });
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private void setupRefresh() {
        //刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        // Paging comes from the adapter's load-more, so the refresh layout's own load-more is
        // switched off.
        refreshLayout.setEnableLoadMore(false);
    }

    //刷新
    private void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts from the first page, which makes onNext replace the list
        // rather than append to it.
        this.page = 1;
        //刷新的时候就要去加载数据
        loadColumns();

    }

    //加载更多
    private void onLoadMore() {
        // Relies on pageColumns from an earlier response. Fewer than 10 rows means no page
        // follows, so the end footer is shown instead of sending a request.
        if (pageColumns.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            page++;
            loadColumns();
        }
    }

    //itemclick点击事件
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes colums, so colums must match what the adapter shows.
        String id = this.colums.get(i).getId();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("from", "添加专栏");
        Intent intent = new Intent(getContext(), ColumnActivity.class);
        //判断是否有参数
        int size = bundle.size();
        if (size != 0) {
            // The id and the source label travel together in one Bundle under the extra key
            // "data".
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    private void onAutoLoadMore() {
        // Unlike onLoadMore, any size other than pageSize ends loading: 10 rows request the next
        // page, while 9 or 11 rows do not.
        if (pageColumns.size() != pageSize) {
            adapter.loadMoreEnd();
        } else {
            page++;
            loadColumns();
        }
    }
}
