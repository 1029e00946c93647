/*
 * Shows a paged, pull-to-refresh list of chat items fetched from getChatList in a single-column
 * RecyclerView. Pull-down sets page to 1 and calls loadChats, and the adapter's load-more callback
 * increments page and calls it again. Each reply is handled on the main thread: page 1 replaces
 * the shown list, any later page is appended, and the reply size then tells the adapter whether
 * more pages may follow. chats, latestChats and page are shared by these callbacks. The view
 * fields are bound in onCreateView and released in onDestroyView.
 */
package cn.syvedor.gitchat.features.myasset;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chat.ChatWhatChatsActivity;
import cn.syvedor.gitchat.features.homefragment.adapter.ChatItemAdapter;
import cn.syvedor.gitchat.features.homefragment.bean.ChatDataBean;
import cn.syvedor.gitchat.features.homefragment.bean.ChatItemBean;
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

public class MyAssetChatsFragment extends BaseFragment {
    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private ChatItemAdapter adapter;

    /**
     * Holds the same list object the adapter displays. It starts as the list passed to the adapter
     * and is reset to each page-1 reply, so item clicks can look up positions in it.
     */
    private ArrayList<ChatItemBean> chats;
    /**
     * Items of the most recent reply; its size decides whether the load-more callback requests
     * another page.
     */
    private ArrayList<ChatItemBean> latestChats;
    /**
     * 1-based page number sent to getChatList. Refresh and initData set it to 1, and only the
     * load-more callback increments it.
     */
    public int page;
    public int pageSize = 10;

    private void loadChats() {
        // The request runs on an IO thread and its callbacks run on the main thread, so they may
        // touch the views and adapter directly.
        ApiClientHolder.getApi(MainActivity.mainContext).getChatList(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatDataBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChatDataBean chatDataBeanBaseResponse) {
                // unbind in onDestroyView sets the view fields to null, so a reply that arrives
                // after the view is gone skips stopping the spinner.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // On an error response the list, page and load-more state are left as they were.
                if (ResponseHelper.isErrorResponse(MyAssetChatsFragment.this.getContext(), chatDataBeanBaseResponse)) {
                    return;
                }
                latestChats =
                        (ArrayList<ChatItemBean>) chatDataBeanBaseResponse.getData().getData();
                // Page 1 gives the adapter the reply list itself and points chats at it too, so a
                // later page appended to chats shows in the adapter after notifyDataSetChanged.
                if (page == 1) {
                    chats = latestChats;
                    adapter.setNewData(latestChats);
                    adapter.notifyDataSetChanged();
                } else {
                    chats.addAll(latestChats);
                    adapter.notifyDataSetChanged();
                }
                // A page shorter than pageSize counts as the last one. With pageSize 10, a reply
                // of 7 items takes the loadMoreEnd branch. Exactly 10 takes loadMoreComplete, and
                // the next reply may then come back empty.
                if (latestChats.size() < pageSize) {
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
                // Any failure only stops the spinner and shows a toast; page keeps whatever value
                // the caller set before the request.
                ResponseHelper.showToast(MyAssetChatsFragment.this.getContext(), "服务器错误,请稍后再试", -1);
            }
        });
    }

    private void initRefreshLayout() {
        //刷新控件设置监听，下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadChats();
            }
        });
        // refreshLayout handles only pull-down refresh; paging comes from the adapter's own
        // load-more listener set in initData.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_classify;
    }

    @Override
    public void initListener() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        initRefreshLayout();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        page = 1;
        chats = new ArrayList<>();
        // A GridLayoutManager with span count 1 lays the items out as a single column.
        rvChat.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new ChatItemAdapter(R.layout.item_chat, chats);
        rvChat.setAdapter(adapter);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so the adapter is
        // bound to rvChat first.
        adapter.bindToRecyclerView(rvChat);
        adapter.setEmptyView(R.layout.item_empty_chat);
        View emptyView = adapter.getEmptyView();
        Button bt = emptyView.findViewById(R.id.bt_see);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChatNotifyBroadcast();
            }
        });
        // The button keeps its broadcast listener but is hidden, so in the empty view only the
        // info text reacts to taps.
        bt.setVisibility(View.GONE);
        TextView tvChatInfo = emptyView.findViewById(R.id.tv_chat_info);
        tvChatInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the info text in the empty view opens ChatWhatChatsActivity with no
                // extras.
                Intent intent = new Intent(context, ChatWhatChatsActivity.class);
                context.startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ChatDetailsActivity.class);
                Bundle bundle = new Bundle();
                // position indexes chats, which is the adapter's list; the id goes in as a string
                // inside a bundle stored under key data.
                bundle.putString("id", "" + chats.get(position).getId());
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with pageSize 10: if the last reply held 10 items, page moves from 1 to
                // 2 and loadChats runs again; if it held 7, loading ends and no request is sent.
                if (latestChats.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    page = page + 1;
                    loadChats();
                }
            }
        }, rvChat);
    }

    private void sendChatNotifyBroadcast() {
        // Broadcasts the action gitchat.chat.notify with no extras; it is called only from the
        // hidden button.
        Intent intent = new Intent("gitchat.chat.notify");
        context.sendBroadcast(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets rvChat and refreshLayout to null and throws if it runs a second time, so it
        // must run once for each onCreateView.
        unbinder.unbind();
    }
}
