package cn.syvedor.gitchat.features.messagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.messagefragment.adapter.MessageNewAdapter;
import cn.syvedor.gitchat.features.messagefragment.bean.NoticeStarBean;
import cn.syvedor.gitchat.features.myfragment.bean.NoticeCountBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.ResponseHelper;

/**
 * Tab 2 of MainActivity, the message centre: entries to the system notices, chat discussions and
 * likes/collects, each with its unread count, above the notices of new followers. Showing the tab
 * clears the red dot of the tab bar.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_count_system)
    public TextView tvCountSystem;
    @BindView(R.id.tv_count_discuss)
    public TextView tvCountDiscuss;
    @BindView(R.id.tv_count_five)
    public TextView tvCountFive;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;

    private static final int PAGE_SIZE = 10;
    private int page = 1;
    private ArrayList<NoticeStarBean.NoticeStarStatusBean.NoticeStarItemBean> notices = new ArrayList<>();
    private MessageNewAdapter adapter;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(View root) {
    }

    @Override
    public void initData() {
        adapter = new MessageNewAdapter(R.layout.item_message_new, notices);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_empty_message_tome);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadNotices();
            }
        }, rv);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                reload();
            }
        });
        reload();
    }

    @Override
    public void initListener() {
        tvLogin.setOnClickListener(this);
        getView().findViewById(R.id.ll_system).setOnClickListener(this);
        getView().findViewById(R.id.ll_discuss).setOnClickListener(this);
        getView().findViewById(R.id.ll_five).setOnClickListener(this);
    }

    /**
     * Reloads the counts and the first page of notices; MainActivity calls it when a push arrives.
     */
    public void reload() {
        if (adapter == null) {
            return;
        }
        if (!UserUtilsKt.isLogi()) {
            tvLogin.setVisibility(View.VISIBLE);
            showCounts(null);
            notices.clear();
            adapter.setNewData(notices);
            refreshLayout.finishRefresh();
            return;
        }
        tvLogin.setVisibility(View.GONE);
        page = 1;
        loadCounts();
        loadNotices();
    }

    private void loadCounts() {
        ApiClientHolder.getApi(MainActivity.TAG).noticeCountDetail(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NoticeCountBean bean) {
                        if (!ResponseHelper.isFailed(bean)) {
                            showCounts(bean.getData().getData());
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

    private void loadNotices() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", PAGE_SIZE + "");
        map.put("page", page + "");
        ApiClientHolder.getApi(MainActivity.TAG).getNoticeStars(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeStarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NoticeStarBean bean) {
                        if (refreshLayout == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        if (ResponseHelper.isFailed(bean)) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        List<NoticeStarBean.NoticeStarStatusBean.NoticeStarItemBean> list = bean.getData().getData();
                        if (page == 1) {
                            notices.clear();
                        }
                        if (list != null) {
                            notices.addAll(list);
                        }
                        adapter.setNewData(notices);
                        if (list != null && list.size() >= PAGE_SIZE) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showCounts(NoticeCountBean.NoticeCountStatusBean.NoticeCountInfoBean info) {
        if (tvCountSystem == null) {
            return;
        }
        showCount(tvCountSystem, info == null ? 0 : info.getSystem());
        showCount(tvCountDiscuss, info == null ? 0 : info.getReply());
        showCount(tvCountFive, info == null ? 0 : info.getLikes());
        // Unread notices while another tab is shown light the red dot of the message tab.
        if (info != null && isHidden() && info.getSystem() + info.getReply() + info.getLikes() > 0) {
            ((MainActivity) getActivity()).showRedDot();
        }
    }

    private void showCount(TextView badge, int count) {
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(10);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_system:
                startActivity(new Intent(context, MessageSystemActivity.class));
                break;
            case R.id.ll_discuss:
                startActivity(new Intent(context, MessageChatDiscussActivity.class));
                break;
            case R.id.ll_five:
                startActivity(new Intent(context, MessageFiveAndCollectActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainActivity) getActivity()).hideRedDot();
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a message screen or the login screen while this tab is shown.
        if (!isHidden()) {
            reload();
        }
    }
}
