/*
 * Shows the list returned by getMyStarList as a paged, single-column list with pull-to-refresh. A
 * refresh sets page to 1 and calls loadStars, which requests the page on an IO thread and handles
 * the result on the main thread. Page 1 replaces the list, and later pages append to it. The
 * adapter's load-more callback increments page and calls loadStars again, and a failed later page
 * rolls page back. The fields items, pageItems, page and disposable are shared by these callbacks,
 * and the adapter built in initData must exist before any response is handled.
 */
package cn.syvedor.gitchat.features.star.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.star.bean.StarListBean;
import cn.syvedor.gitchat.features.star.bean.StarListBean.StarListStatusBean.StarListItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import unnamed.ApiClientHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class MyStarFragment extends BaseFragment {
    /**
     * Rows the click listener indexes by adapter position; after a page-1 response it is the same
     * list object that was passed to setNewData.
     */
    private ArrayList<StarListItemBean> items;
    /**
     * Most recent page received, whose size decides whether more pages exist; it is null until the
     * first successful response.
     */
    private ArrayList<StarListItemBean> pageItems;
    private FansItemAdapter adapter;
    /**
     * One-based number of the page being requested or last loaded.
     */
    public int page ;
    /**
     * Items asked for per page; only a response of exactly this many items lets load-more
     * continue.
     */
    public int pageSize = 11;
    /**
     * Sent with every request, so setCid must be called before a load for the new value to apply.
     */
    public String cid = "";
    private Unbinder unbinder;
    /**
     * Subscription of the latest request, kept so a refresh or onDestroyView can cancel it.
     */
    private Disposable disposable;


    @BindView(R.id.mrv)
    public RecyclerView mrv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private void loadStars() {
        // A page-1 load cancels any request still running, so a late result from before the reset
        // cannot be appended to the new list.
        if (page == 1 && disposable != null) {
            disposable.dispose();
        }
        ApiClientHolder.getApi(MainActivity.TAG).getMyStarList(page, pageSize, cid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StarListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(StarListBean starListBean) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                if (ResponseHelper.checkError(getContext(), starListBean)) {
                    onLoadFailed();
                    return;
                }
                pageItems = (ArrayList<StarListItemBean>) starListBean.getData().getData();
                // Page 1 swaps in the new list and points items at it; any other page appends to
                // the current items.
                if (page == 1) {
                    items = pageItems;
                    adapter.setNewData(pageItems);
                    adapter.notifyDataSetChanged();
                } else {
                    items.addAll(pageItems);
                    adapter.notifyDataSetChanged();
                }
                // A page shorter than pageSize means there is nothing more to load
                if (pageItems.size() != pageSize) {
                    // With pageSize 11, a page of 7 items, of 0 items or of any count other than
                    // 11 lands here and stops further load-more requests.
                    adapter.loadMoreEnd();
                } else {
                    // A full page of 11 finishes this load and lets the next scroll to the end
                    // request the following page.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures arrive here instead of onNext; the spinner is
                // stopped, a fixed server-error toast is shown, and the page is rolled back.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试", -1);
                onLoadFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Undoes the increment made by the load-more callback: if page 3 fails, page returns to 2, so
     * the next load-more asks for page 3 again. A failed page 1 keeps page at 1 and leaves the
     * adapter's load-more state untouched.
     */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }


    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadStars();
            }
        });
        // The refresh layout's own load-more is turned off, so paging comes only from the
        // adapter's load-more callback.
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void initListener() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        setupRefresh();
    }


    @Override
    public void initData() {
        page = 1;
        items = new ArrayList<>();
        // A span count of 1 makes the grid lay rows out as a single column.
        mrv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new FansItemAdapter(R.layout.item_fans, items);
        mrv.setAdapter(adapter);
        // Binding comes before setEmptyView, which inflates the empty layout into the bound
        // RecyclerView.
        adapter.bindToRecyclerView(mrv);
        adapter.setEmptyView(R.layout.empty_star);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the author page only for entries that have a customer URL; the id and URL
                // travel in a Bundle stored under the extra key "data".
                String authorCustomerUrl = items.get(position).getCustomerUrl();
                String authorId = items.get(position).getId();
                if (authorCustomerUrl != null) {
                    Intent intent = new Intent(MyStarFragment.this.context, AuthorActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", authorId);
                    bundle.putString("url", authorCustomerUrl);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Checks the last page again before requesting: a short page ends paging with no
                // request, and a full page advances page and loads it.
                if (pageItems.size() != pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    loadStars();
                }
            }
        });
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the running request and then clears the bound views, after the base class has
        // torn down its view.
        if (disposable != null) {
            disposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_classify;
    }

    @Override
    public void initView(View parent) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
