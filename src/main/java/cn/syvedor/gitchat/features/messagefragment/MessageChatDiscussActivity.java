/*
 * Lists comment and reply notices in a paged RecyclerView, loading ten per page from the
 * notice-reply API and appending pages as the user scrolls. Tapping an item opens an action dialog
 * that either starts the reply screen or opens the discussion thread. The reply screen is opened
 * either as a plain reply or as a reply to one specific comment. The per-item chat button fetches
 * the chat's details and opens its reader. page, discussList and cachedDiscusses are shared by the
 * load-more listener, the request callbacks and the click handlers, all of which run on the main
 * thread because the Rx chains observe there.
 */
package cn.syvedor.gitchat.features.messagefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsBean;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsInfoBean;
import cn.syvedor.gitchat.features.chatdiscussion.ChatDiscussionDetailsActivity;
import cn.syvedor.gitchat.features.chatdiscussion.ChatDiscussionReplyActivity;
import cn.syvedor.gitchat.features.chatread.ChatReadActivityKt;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyInfoBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyStatusBean;
import cn.syvedor.gitchat.features.messagefragment.adapter.MessageChatDiscussAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.DiscussActionDialog;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageChatDiscussActivity extends BaseActivity {
    private static String TAG = "MessageSystemActivity";

    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;
    //评论
    private MessageChatDiscussAdapter adapter;

    @BindView(R.id.title)
    public TextView title;
    public Unbinder unbinder;
    //分页参数
    private int page;
    private int pageSize;
    /**
     * Click handlers index this list by adapter position; it is replaced by the first page's list,
     * which is the same list handed to the adapter.
     */
    private ArrayList<NoticeRreplyInfoBean> discussList;
    /**
     * Holds only the most recent page's result; an empty page tells the load-more listener there
     * is nothing further to fetch.
     */
    private ArrayList<NoticeRreplyInfoBean> cachedDiscusses;

    @Override
    public void initView() {
        // page is 1-based; it is incremented before each load-more request and rolled back when
        // that request fails.
        page = 1;
        pageSize = 10;
        //适配
        discussList = new ArrayList<>();
        // Starts with no data; the first successful response supplies the list through setNewData.
        adapter = new MessageChatDiscussAdapter(R.layout.item_message_chat_discuss, null);
        // The chat button passes the item's activity id to requestChatDetails, which opens the
        // chat reader once the details arrive.
        adapter.setGoChatCallBack(new MessageChatDiscussAdapter.GoChatCallBack() {
            @Override
            public void onGoChatClick(int position) {
                //获取动态ID
                requestChatDetails(discussList.get(position).getNewDiscuss().getActivityId());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: a page of 10 items, or even a short non-empty page of 3, makes the next
                // scroll request page + 1. A page that came back with 0 items ends loading for
                // good.
                if (cachedDiscusses.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    requestDiscussList();
                }
            }
        }, mRecycleView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());

        mRecycleView.setAdapter(adapter);
        // Keeps load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // A fresh dialog is built for each tap, and position is final, so both actions
                // work on the tapped item.
                DiscussActionDialog dialog = new DiscussActionDialog(MessageChatDiscussActivity.this);
                dialog.setOnActionListener(new DiscussActionDialog.OnActionListener() {
                    @Override
                    public void onReply() {
                        NoticeRreplyInfoBean sourceBean = discussList.get(position);
                        sourceBean.getSponsor();
                        NoticeRreplyInfoBean.NewDiscussBean newDiscuss = sourceBean.getNewDiscuss();
                        NoticeRreplyInfoBean.OriginDiscussBean originDiscuss = sourceBean.getOriginDiscuss();
                        newDiscuss.getReplyToUser();
                        //回复需要参数
                        String activityId = newDiscuss.getActivityId();
                        String topTarget;
                        // A top-level comment (isTop == 1) is its own thread root, so its
                        // discussId becomes topTarget; a nested reply carries its root in
                        // getTopTarget.
                        if (newDiscuss.getIsTop() == 1) {
                            topTarget = discussList.get(position).getNewDiscuss().getDiscussId();
                        } else {
                            topTarget = discussList.get(position).getNewDiscuss().getTopTarget();
                        }
                        //回复需要参数
                        String replyTo = discussList.get(position).getNewDiscuss().getDiscussId();
                        String replyToName = discussList.get(position).getSponsor().getNickName();
                        // Notices that have an originDiscuss also pass replyTo, the tapped
                        // comment's id. Other notices open the reply screen with only the thread
                        // root and the sponsor's nickname.
                        if (originDiscuss != null) {
                            openReplyTo(activityId, topTarget, replyTo, replyToName);
                        } else {
                            openReply(activityId, topTarget, replyToName);
                        }
                    }

                    @Override
                    public void show() {
                        //读取展示所有的内容
                        openDetailsAt(position);
                    }
                });
                dialog.show();
            }
        });
        requestDiscussList();
    }

    /**
     * Fetches details for an activity id off the main thread and opens the chat reader. The
     * loading dialog is hidden first, so a null at any of the three nested levels just stops
     * quietly.
     */
    private void requestChatDetails(String ismID) {
        ApiClientHolder.getApi(TAG).getChatDetails(ismID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatDetailsBean>() {
                    @Override
                    public void onNext(ChatDetailsBean value) {
                        loadingDialog.dismissLoading();
                        if (value == null) {
                            return;
                        }
                        if (value.getData() == null) {
                            return;
                        }
                        if (value.getData().getData() == null) {
                            return;
                        }
                        openChatRead(value.getData().getData());
                    }

                    // A network or parse failure shows a fixed toast and hides the loading dialog;
                    // nothing is opened.
                    @Override
                    public void onError(Throwable e) {
                        //失败
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Inflated with no parent and not attached; the adapter shows it whenever it has no items.
     */
    private View createEmptyView() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return layoutInflater.inflate(R.layout.item_empty_message_tome, null, false);
    }

    private void requestDiscussList() {
        // Query: limit is pageSize (10), page is the current 1-based page, and typeId is fixed at
        // 46; all are sent as strings.
        Map<String, String> param = new HashMap<>();
        param.put("limit", pageSize + "");
        param.put("page", page + "");
        param.put("typeId", "46");
        ApiClientHolder.getApi(TAG).getNoticeReplyList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeRreplyBean>() {
                    @Override
                    public void onNext(NoticeRreplyBean value) {
                        // If the shared error handler consumed the response, stop here; otherwise
                        // only status 0 updates the list and cachedDiscusses.
                        if (ResponseHelper.handleErrorResponse(MessageChatDiscussActivity.this, value)) {
                            return;
                        }
                        if (value.getData().getStatus() == 0) {
                            // Page 1 replaces both discussList and the adapter's data, so
                            // reloading page 1 discards earlier pages; later pages are appended
                            // through the adapter.
                            if (page == 1) {
                                //初始化
                                NoticeRreplyStatusBean data = value.getData();
                                discussList = (ArrayList<NoticeRreplyInfoBean>) data.getData();
                                adapter.setNewData(discussList);
                                adapter.notifyDataSetChanged();
                            } else {
                                NoticeRreplyStatusBean data = value.getData();
                                adapter.addData(data.getData());
                                adapter.notifyDataSetChanged();
                            }
                            // Recorded after both branches so the next load-more check sees this
                            // page's size.
                            cachedDiscusses = (ArrayList<NoticeRreplyInfoBean>) value.getData().getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //失败
                        loadingDialog.dismissLoading();
                        ResponseHelper.showToast(MessageChatDiscussActivity.this, "服务器错误,请稍后再试,NoticeRreplyBean", -1);
                        // Rolling page back makes the retry ask for the same page again. For
                        // example, a failed page 3 returns page to 2 and the next load-more raises
                        // it to 3. RxJava does not call onComplete after onError, so loadMoreFail
                        // is what resets the footer here. A failed first page only shows the
                        // toast.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after each successful response, including one with a non-zero
                        // status, so the footer resets even when no data was added.
                        loadingDialog.dismissLoading();
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void openDetailsAt(int i) {
        Bundle bundle = new Bundle();
        // Same root-selection rule as onReply: a top-level comment's own id, otherwise its
        // topTarget, identifies the thread to open.
        if (discussList.get(i).getNewDiscuss().getIsTop() == 1) {
            bundle.putSerializable("id", discussList.get(i).getNewDiscuss().getDiscussId());
        } else {
            bundle.putSerializable("id", discussList.get(i).getNewDiscuss().getTopTarget());
        }
        bundle.putSerializable("activityId", discussList.get(i).getNewDiscuss().getActivityId());
        Intent intent = new Intent(this, ChatDiscussionDetailsActivity.class);
        intent.putExtra("data", bundle);
        // The details screen's RESULT_DATA_UPDATED constant serves as the request code.
        startActivityForResult(intent, ChatDiscussionDetailsActivity.RESULT_DATA_UPDATED);
    }

    @Override
    public void initData() {
        title.setText("评论/回复");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle_message_new_system;
    }

    /**
     * title + "" turns a null title into the text "null" rather than a null extra; the full bean
     * also travels as a Serializable.
     */
    private void openChatRead(ChatDetailsInfoBean chatDetailsInfoBean) {
        Intent intent = new Intent(MessageChatDiscussActivity.this, ChatReadActivityKt.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", chatDetailsInfoBean.getId());
        bundle.putString("title", chatDetailsInfoBean.getTitle() + "");
        bundle.putSerializable("bean", chatDetailsInfoBean);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    //回复对象
    private void openReply(String activityId, String topTarget, String replyToName) {
        // Unlike openReplyTo, no replyTo is added here; the reply screen receives only the thread
        // root, the activity id and the display name.
        Bundle bundle = new Bundle();
        bundle.putSerializable("topTarget", topTarget);
        bundle.putSerializable("activityId", activityId);
        bundle.putSerializable("replyToName", replyToName);
        Intent intent = new Intent(this, ChatDiscussionReplyActivity.class);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, ChatDiscussionReplyActivity.resultCodeReply);
    }

    //回复对象对楼主或者引用人的评论 replyTo  replyToName
    private void openReplyTo(String activityId, String topTarget, String replyTo, String replyToName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topTarget", topTarget);
        bundle.putSerializable("activityId", activityId);
        bundle.putSerializable("replyTo", replyTo);
        bundle.putSerializable("replyToName", replyToName);
        Intent intent = new Intent(this, ChatDiscussionReplyActivity.class);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, ChatDiscussionReplyActivity.resultCodeReply);
    }
}
