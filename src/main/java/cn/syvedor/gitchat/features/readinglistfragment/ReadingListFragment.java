package cn.syvedor.gitchat.features.readinglistfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chat.bean.EventUnRead;
import cn.syvedor.gitchat.features.homefragment.bean.ChatDataBean;
import cn.syvedor.gitchat.features.homefragment.bean.ChatItemBean;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.readinglistfragment.adapter.MyUnReadChatListAdapter;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.ResponseHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * Tab 1 of MainActivity, the reading list: the booked chats whose article I have not read yet
 * (reloaded each time the tab is shown) above the chats I booked and have not discussed
 * (MyUnComunicateChatListFragment). Logged out, it offers the login.
 */
public class ReadingListFragment extends BaseFragment {
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.ll_unread)
    public LinearLayout llUnread;
    @BindView(R.id.rv_unread)
    public RecyclerView rvUnread;

    private ArrayList<ChatItemBean> unreadList = new ArrayList<>();
    private MyUnReadChatListAdapter unreadAdapter;

    public static ReadingListFragment newInstance() {
        Bundle args = new Bundle();
        ReadingListFragment fragment = new ReadingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reading_list;
    }

    @Override
    public void initView(View root) {
    }

    @Override
    public void initData() {
        unreadAdapter = new MyUnReadChatListAdapter(R.layout.item_chat_simple, unreadList);
        rvUnread.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvUnread.setAdapter(unreadAdapter);
        // The detail page posts EventUnRead with "postion" once the article is opened.
        unreadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ChatDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + unreadList.get(position).getId());
                bundle.putBoolean("haveUnreadP", true);
                bundle.putInt("postion", position);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        });
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_reading, new MyUnComunicateChatListFragment()).commit();
        EventBus.getDefault().register(this);
        loadUnread();
    }

    @Override
    public void initListener() {
        tvLogin.setOnClickListener(v -> UserUtilsKt.openLogin(9));
    }

    private void loadUnread() {
        if (!UserUtilsKt.isLogi()) {
            tvLogin.setVisibility(View.VISIBLE);
            showUnread(new ArrayList<>());
            return;
        }
        tvLogin.setVisibility(View.GONE);
        ApiClientHolder.getApi(MainActivity.TAG).getUnReadChatLis()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ChatDataBean bean) {
                        if (ResponseHelper.isFailed(bean) || bean.getData().getData() == null) {
                            return;
                        }
                        showUnread(new ArrayList<>(bean.getData().getData()));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showUnread(ArrayList<ChatItemBean> list) {
        if (llUnread == null) {
            return;
        }
        unreadList = list;
        unreadAdapter.setNewData(unreadList);
        llUnread.setVisibility(unreadList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRead(EventUnRead event) {
        if (event.getPosition() < unreadList.size()) {
            unreadList.remove(event.getPosition());
            showUnread(unreadList);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && unreadAdapter != null) {
            loadUnread();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat or the login screen while this tab is shown.
        if (!isHidden() && unreadAdapter != null) {
            loadUnread();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
