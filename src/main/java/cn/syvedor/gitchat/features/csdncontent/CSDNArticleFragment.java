/*
 * Shows a pull-to-refresh, single-column list of articles fetched from the API and opens a chat
 * detail screen when one is tapped. A refresh, started automatically in initListener or by the
 * user, runs startLoadThread, whose thread calls requestArticles. The request itself runs on an io
 * scheduler, and its callbacks return on the main thread, where they stop the refresh indicator
 * and swap the adapter's list. Subscriptions are collected in requestDisposables and cleared in
 * onDestroyView before the views are unbound, so a disposed request delivers nothing to released
 * views. The click handler and the adapter share the chatItems list.
 */
package cn.syvedor.gitchat.features.csdncontent;

import android.content.Context;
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
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.csdncontent.bean.CsdnArtuclesListBean;
import cn.syvedor.gitchat.features.homefragment.adapter.ChatItemAdapter;
import cn.syvedor.gitchat.features.homefragment.bean.ChatItemBean;
import cn.syvedor.gitchat.features.main.MainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/*
CSDN文章
 */
public class CSDNArticleFragment extends BaseFragment {

    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Adapter that renders chatItems; onNext hands it each newly loaded list.
     */
    private ChatItemAdapter chatAdapter;
    private Unbinder unbinder;
    /**
     * The list currently shown; it is reassigned on each successful load so item clicks index the
     * same list the adapter displays.
     */
    private ArrayList<ChatItemBean> chatItems;
    /**
     * Holds every in-flight request subscription; clear() disposes them but keeps the container
     * usable for later refreshes, unlike dispose().
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_classify;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        //自动加载
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
        setupRefresh();
    }


    @Override
    public void initData() {
        chatItems = new ArrayList<>();
        // A grid with span count 1 lays items out as a single column.
        rvChat.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        //注册列表单项布局
        chatAdapter = new ChatItemAdapter(R.layout.item_chat, chatItems);
        rvChat.setAdapter(chatAdapter);
        chatAdapter.bindToRecyclerView(rvChat);
        // The adapter shows this view whenever the list is empty, for example before the first
        // response arrives.
        chatAdapter.setEmptyView(createEmptyView());
        chatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到聊天详情
                Intent intent = new Intent(context,
                        ChatDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The id is turned into a String by concatenation and nested in a Bundle under the
                // "data" extra, not put on the Intent directly.
                bundle.putString("id", "" + chatItems.get(position).getId());

                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the inflated view; the Unbinder is kept so
        // onDestroyView can null them again.
        unbinder = ButterKnife.bind(this, views);
        return views;
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests first keeps onNext or onError from touching refreshLayout or
        // the adapter after unbind has nulled the fields.
        requestDisposables.clear();
        super.onDestroyView();
        // unbinder stays null if onCreateView never bound this fragment.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startLoadThread() {
        // The thread only builds the subscription; the network call runs on Schedulers.io and
        // results come back on the main thread, so the thread ends almost at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestArticles();
            }
        }).start();
    }


    private View createEmptyView() {
        // Inflated with no parent and not attached; the adapter places it in its own container.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View emptyView = inflater.inflate(R.layout.item_empty_chat_csdn, null, false);
        return emptyView;
    }



    /**
     * 加载文章列表数据
     */
    private void requestArticles() {
        // Requests on the io scheduler and delivers to the main thread, because every callback
        // below changes views.
        ApiClientHolder.getApi(MainActivity.TAG).getCsdnArticles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CsdnArtuclesListBean>() {
                    @Override
                    public void onNext(CsdnArtuclesListBean bean) {
                        //刷新结束
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // A failed response returns after the refresh-end call above, and the
                        // list keeps its old contents.
                        if (ResponseHelper.isFailed(getContext(), bean)) return;
                        // The article list sits two levels inside the response; it is cast to
                        // ArrayList and stored in chatItems so the click handler sees the same
                        // items.
                        chatItems  = (ArrayList<ChatItemBean>) bean.getData().getData();
                        chatAdapter.setNewData(chatItems);
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //刷新结束
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // Any transport or parsing error lands here; the list keeps its previous
                        // items and only a toast is shown.
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroyView can cancel a request still in flight.
                        requestDisposables.add(d);
                    }
                });
    }




    /**
     * Pulling down starts a new load; load-more is turned off since there is no paging and each
     * response replaces the whole list.
     */
    private void setupRefresh() {
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startLoadThread();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }
}
