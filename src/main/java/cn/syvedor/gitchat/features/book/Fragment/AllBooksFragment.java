/*
 * Shows a one-column, paged list of books from the book-list API. Pull-to-refresh reloads page 1,
 * and the adapter's load-more listener fetches the pages after it. Both listeners set the shared
 * page counter and then call loadBooks, whose callback either replaces the list (page 1) or
 * appends to it. Tapping a row opens BookActivity with that book's id. The view fields are filled
 * by ButterKnife in onCreateView and cleared in onDestroyView.
 */
package cn.syvedor.gitchat.features.book.Fragment;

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
import cn.syvedor.gitchat.features.book.adapter.AllBooksItemAdapter;
import cn.syvedor.gitchat.features.book.bean.BookDataBean;
import cn.syvedor.gitchat.features.book.bean.BookDataStatueBean;
import cn.syvedor.gitchat.features.book.bean.BookItemBean;
import cn.syvedor.gitchat.features.main.MainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;

public class AllBooksFragment extends BaseFragment {

    private Unbinder unbinder;

    /**
     * List that the click handler indexes by position. After a page-1 load it refers to the same
     * list passed to setNewData, and each later page is appended to it.
     */
    private ArrayList<BookItemBean> books;
    /**
     * Most recent page returned by the server. Its size decides whether another page is requested.
     */
    private ArrayList<BookItemBean> pageBooks;
    /**
     * One-based page number sent to getBookList. It is reset to 1 on refresh and incremented
     * before each load-more request.
     */
    public int page;
    /**
     * Requested page size. A returned page of exactly 11 items is taken to mean another page may
     * follow.
     */
    public int pageSize = 11;
    private AllBooksItemAdapter adapter;

    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_classify;
    }

    @Override
    public void initView(View mView) {

    }

    @Override
    public void initListener() {

        if (null != refreshLayout) {
            // Starts the refresh animation. The actual page-1 request is issued by the listener
            // that setupRefreshLayout installs.
            refreshLayout.autoRefresh();
        }

        setupRefreshLayout();
    }

    @Override
    public void initData() {
        page = 1;
        books = new ArrayList<>();
        // A span count of 1 makes the grid a single column.
        rvChat.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new AllBooksItemAdapter(R.layout.item_book, books);
        rvChat.setAdapter(adapter);
        adapter.bindToRecyclerView(rvChat);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(context, BookActivity.class);
                Bundle bundle = new Bundle();
                // The id goes in as a string under "id" inside a bundle stored as the "data"
                // extra, which BookActivity.initData reads back.
                bundle.putString("id", "" + books.get(position).getId());
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same test as after a load. With pageSize 11, a last page of 7 items ends paging,
                // while a full page of 11 advances to the next page.
                if (pageBooks.size() != pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    loadBooks();
                }
            }
        });
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Fills rvChat and refreshLayout from the inflated root. The Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. A second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();

    }

    private void loadBooks() {

        // The request runs on the io scheduler, and its callbacks are delivered on the main
        // thread, so the adapter and views are only touched on the UI thread.
        ApiClientHolder.getApi(MainActivity.TAG).getBookList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookDataBean>() {
                    @Override
                    public void onNext(BookDataBean bookDataBean) {
                        // When handleError returns true the response is not used. For a load-more,
                        // page is stepped back, so a failed page 3 leaves page at 2 and the next
                        // load-more asks for page 3 again.
                        if (ResponseHelper.handleError(getContext(), bookDataBean)) {
                            if (null != refreshLayout) {
                                refreshLayout.finishRefresh();
                            }
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                            return;
                        }
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }
                        pageBooks = (ArrayList<BookItemBean>) bookDataBean.getData().getData();
                        if (page == 1) {
                            // Page 1 replaces whatever was shown before, which is why refresh
                            // resets page to 1.
                            books = pageBooks;
                            adapter.setNewData(pageBooks);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Later pages are appended, and notifyDataSetChanged redraws the whole
                            // list.
                            books.addAll(pageBooks);
                            adapter.notifyDataSetChanged();
                        }
                        // a page shorter than pageSize is the last one
                        if (pageBooks.size() != pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            // A full page leaves load-more active, so scrolling to the end
                            // requests the next page.
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }
                        // A failed request stops the refresh spinner and shows a server-error
                        // toast.
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void setupRefreshLayout() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, so the callback replaces the list instead
                // of appending to it.
                page = 1;
                loadBooks();
            }
        });

        // Load-more on the refresh layout is turned off. Paging comes only from the adapter's
        // load-more listener.
        refreshLayout.setEnableLoadMore(false);
    }

}
