/*
 * Shows the chats returned by getMyChats in a single-column, pull-to-refresh list, with an
 * empty-state view that offers two ways onward. The overridden BaseFragmentLazy hooks build the
 * adapter and its empty view, and a first load starts a refresh and installs the refresh listener.
 * Each refresh fetches on an io thread only when the user is logged in, delivers on the main
 * thread, and replaces chatList, which the adapter shows. onResume triggers at most one automatic
 * refresh per login, and onDestroyView disposes the pending request before releasing the
 * ButterKnife bindings.
 */
package cn.syvedor.gitchat.features.readinglistfragment;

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
import cn.syvedor.gitchat.base.BaseFragmentLazy;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chat.ChatWhatChatsActivity;
import cn.syvedor.gitchat.features.homefragment.bean.ChatDataBean;
import cn.syvedor.gitchat.features.homefragment.bean.ChatDataStatueBean;
import cn.syvedor.gitchat.features.homefragment.bean.ChatItemBean;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.readinglistfragment.adapter.MyUnComunicateChatListAdapter;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;

public class MyUnComunicateChatListFragment extends BaseFragmentLazy {
    private Unbinder unbinder;
    /**
     * Set in onSubscribe of the latest loadChats call, so only the most recent request is disposed
     * in onDestroyView.
     */
    private Disposable chatsDisposable;
    private MyUnComunicateChatListAdapter chatAdapter;
    /**
     * The same list object the adapter displays; item clicks read from it by position, so it must
     * be replaced together with the adapter's data, as loadChats does.
     */
    private ArrayList<ChatItemBean> chatList;
    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Counts onResume calls; it is incremented before its test, so the resumeCount>=1 check
     * already passes on the first resume.
     */
    private int resumeCount = 0;

    private int refreshedFlag = 0;  //刷新一次标记,

    @Override
    public void initAdapter() {
        chatList = new ArrayList<>();
        rvChat.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        chatAdapter = new MyUnComunicateChatListAdapter(R.layout.item_chat_simple, chatList);
        rvChat.setAdapter(chatAdapter);
        chatAdapter.bindToRecyclerView(rvChat);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView has to come first; getEmptyView then returns that inflated layout for
        // the button lookups below.
        chatAdapter.setEmptyView(R.layout.item_empty_chat);
        View view = chatAdapter.getEmptyView();
        Button bt_see = view.findViewById(R.id.bt_see);
        bt_see.setOnClickListener(v -> {
            broadcastChatNotify();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView textView = view.findViewById(R.id.tv_chat_info);
        textView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChatWhatChatsActivity.class);
            context.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        chatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ChatDetailsActivity.class);
                // Concatenating with "" turns the id into a String, e.g. id 42 becomes "42"; the
                // Bundle is nested under the "data" extra with key "id".
                String id = "" + chatList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public void firstLoad() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
        initRefresh();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_classify;
    }


    private void loadChats() {
        ApiClientHolder.getApi(MainActivity.TAG).getMyChats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatDataBean>() {
                    @Override
                    public void onNext(ChatDataBean value) {
                        if (refreshLayout != null) {
                            // Stopping the refresh animation before the error check means it ends
                            // even when the response is rejected below.
                            refreshLayout.finishRefresh();
                        }
                        // When this returns true, the method exits before the list update.
                        if (ResponseHelper.handleErrorResponse(getContext(), value)) return;
                        // The list inside the response replaces chatList, and setNewData hands the
                        // adapter that same list, keeping click positions aligned with what is
                        // shown.
                        chatList = (ArrayList<ChatItemBean>) value.getData().getData();
                        chatAdapter.setNewData(chatList);
                        chatAdapter.notifyDataSetChanged();
                        chatAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Network or parsing failures end the refresh and show a fixed message;
                        // chatList keeps its previous contents.
                        ResponseHelper.showMessage(getContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        chatsDisposable = d;
                    }
                });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Without a login the refresh is closed at once and no request is sent.
                if (!UserUtilsKt.isLogi()) {
                    String tag = MainActivity.TAG;
                    refreshLayout.finishRefresh();
                } else {
                    loadChats();
                }
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }


    private void broadcastChatNotify() {
        Intent intent = new Intent("gitchat.chat.notify");
        context.sendBroadcast(intent);
        ((MainActivity) getActivity()).selectTab(20);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind finds the generated MyUnComunicateChatListFragment_ViewBinding for this
        // class and fills rvChat and refreshLayout from the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing before unbinding keeps a late response from reaching the adapter and views
        // after the bindings are cleared.
        if (chatsDisposable != null) {
            chatsDisposable.dispose();
            chatsDisposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        resumeCount++;
        // Example: the user logs in and the fragment resumes, so the flag goes from 0 to 1 and one
        // autoRefresh runs, while later resumes skip it; after a logged-out resume the flag
        // returns to 0, so the next login refreshes again.
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()){
            if (refreshedFlag == 0 && resumeCount>=1) {
                refreshedFlag++;
                refreshLayout.autoRefresh();
            }
        }
        if (!UserUtilsKt.isLogi()) {
            refreshedFlag = 0;
        }
        super.onResume();
    }
}
