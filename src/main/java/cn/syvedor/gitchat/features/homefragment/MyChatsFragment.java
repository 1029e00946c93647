/*
 * Fragment that shows the user's chats as a single-column list fetched page by page, ten at a
 * time. A pull to refresh resets page to 1 and the adapter's load-more callback advances it, and
 * both then call requestChats. Each response either replaces the rows on page 1 or is appended to
 * them, and a page shorter than pageSize marks the end. The fields chatList, newChats and page are
 * shared between these callbacks. The view fields are bound in onCreateView and cleared in
 * onDestroyView.
 */
package cn.syvedor.gitchat.features.homefragment;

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
import cn.syvedor.gitchat.features.myasset.MyAssetActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Chat 分页列表页面
 */
public class MyChatsFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_classify;
    }

    private Unbinder unbinder;
    private ChatItemAdapter chatAdapter;
    /**
     * Kept pointing at the list handed to the adapter, so a clicked position can be looked up
     * here.
     */
    private ArrayList<ChatItemBean> chatList;
    /**
     * Last page received; its size decides whether more pages are requested.
     */
    private ArrayList<ChatItemBean> newChats;
    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.srf_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest request, starting at 1. It is raised before a load-more request
     * and lowered again if that request fails.
     */
    public int page;
    public int pageSize = 10;

    /**
     * Fetches the current page with pageSize rows on the IO scheduler and handles the result on
     * the main thread.
     */
    private void requestChats() {
        ApiClientHolder.getApi(MainActivity.TAG).getMyChats(page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChatDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChatDataBean chatDataBean) {
                // The view fields become null after onDestroyView unbinds them, so a late response
                // checks before touching the layout.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (ResponseHelper.checkFailure(getContext(), chatDataBean)) {
                    return;
                }
                // The body is cast to ArrayList so it can become chatList on page 1.
                newChats = (ArrayList<ChatItemBean>) chatDataBean.getData().getData();
                // Page 1 replaces the rows with the new list and moves chatList to that same
                // object. Later pages append to chatList and refresh the adapter.
                if (page == 1) {
                    chatList = newChats;
                    chatAdapter.setNewData(newChats);
                    chatAdapter.notifyDataSetChanged();
                } else {
                    chatList.addAll(newChats);
                    chatAdapter.notifyDataSetChanged();
                }
                // A short page ends paging. With pageSize 10, a page of 7 rows calls loadMoreEnd,
                // while a page of 10 rows calls loadMoreComplete and allows another request.
                if (newChats.size()<pageSize){
                    chatAdapter.loadMoreEnd();
                }else {
                    chatAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Undoes the increment from onLoadMoreRequested so the next scroll asks for the
                // same page again. For example, a failed page 3 puts page back to 2, and the retry
                // raises it to 3. A failed page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                    chatAdapter.loadMoreFail();
                }
                ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试", -1);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestChats();
            }
        });
        // The layout's own load-more is turned off because paging is driven by the adapter's
        // load-more listener set in initData.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        // Triggers the first load through the layout's refresh. The handler that sets page to 1
        // and requests chats is registered in initRefreshLayout.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        initRefreshLayout();
    }

    @Override
    public void initData() {
        page = 1;
        chatList = new ArrayList<>();
        // One span makes the grid a single column.
        rvChat.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        chatAdapter = new ChatItemAdapter(R.layout.item_chat, chatList);
        rvChat.setAdapter(chatAdapter);
        chatAdapter.bindToRecyclerView(rvChat);
        // Empty view the adapter shows when the list has no rows.
        View view1 = getLayoutInflater().inflate(R.layout.item_empty_chat, null);
        chatAdapter.setEmptyView(view1);
        // This button only reports its click to the analytics helper, and it is hidden inside
        // MyAssetActivity.
        Button button = (Button) view1.findViewById(R.id.bt_see);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //在我的资产页面中隐藏该按钮
        if (getActivity() instanceof MyAssetActivity) {
            button.setVisibility(View.GONE);
        }
        TextView tvChatInfo = (TextView) view1.findViewById(R.id.tv_chat_info);
        // Tapping the info text opens ChatWhatChatsActivity.
        tvChatInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatWhatChatsActivity.class);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        chatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chat id is turned into a string and sent as "id" inside a bundle stored
                // under the extra "data".
                Intent intent = new Intent(context, ChatDetailsActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("id", "" + chatList.get(position).getId());
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
        chatAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the size of the last page received: a short page ends paging, and a full
                // page leads to a request for the next page number.
                if (newChats.size() < pageSize) {
                    chatAdapter.loadMoreEnd();
                } else {
                    page++;
                    requestChats();
                }
            }
        }, rvChat);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super has built the view fills rvChat and refreshLayout. The unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the response callbacks test refreshLayout for
        // null.
        unbinder.unbind();
    }

}
