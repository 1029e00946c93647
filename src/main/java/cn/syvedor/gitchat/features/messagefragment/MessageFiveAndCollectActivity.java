/*
 * Shows a paged list of notices requested with typeId 48 and opens a different screen for each
 * tapped notice, chosen by its notice type. initView sets the paging state, builds the adapter,
 * wires its callbacks and requests page 1 through loadNotices. loadNotices replaces the list on
 * page 1 and appends on later pages, and it keeps the latest page in dataList, which the load-more
 * listener reads to decide whether to stop. Taps either open collect details directly, open a
 * discussion detail, or go through fetchChatDetail, which calls openChatRead once the chat details
 * arrive.
 */
package cn.syvedor.gitchat.features.messagefragment;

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
import cn.syvedor.gitchat.features.chatread.ChatReadActivityKt;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyInfoBean;
import cn.syvedor.gitchat.features.messagefragment.adapter.MessageChatDiscussAdapter;
import cn.syvedor.gitchat.features.messagefragment.adapter.MessageFiveAndCollectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessageFiveAndCollectActivity extends BaseActivity {
    /**
     * Passed to ApiClientHolder.getApi for both the notice request and the chat-detail request.
     */
    private static String tag = "MessageSystemActivity";

    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;

    @BindView(R.id.title)
    public TextView title;

    /**
     * Indexed by adapter position in both click handlers, and replaced by the response list
     * whenever page 1 loads.
     */
    private ArrayList<NoticeRreplyInfoBean> noticeList;

    private MessageFiveAndCollectAdapter adapter;

    /**
     * page is 1-based and sent as "page"; pageSize is fixed at 10 in initView and sent as "limit".
     */
    private int page, pageSize;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle_message_new_system;
    }

    @Override
    public void initTitle() {
        title.setText("鼓掌/收藏");
    }

    @OnClick(R.id.iv_input_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView() {
        page = 1;
        pageSize = 10;

        noticeList = new ArrayList<>();
        adapter = new MessageFiveAndCollectAdapter(R.layout.item_message_chat_five_collect, null);
        // For types 48, 49 and 52 this callback fetches chat details, each type with a different
        // id source; 51 opens collect details; any other type does nothing. For 49 it uses the
        // origin discussion's activityId, whereas a plain item tap on a 49 notice opens the
        // discussion detail instead.
        adapter.setGoChatCallBack(new MessageChatDiscussAdapter.GoChatCallBack() {
            @Override
            public void onGoChatClick(int pos) {
                NoticeRreplyInfoBean bean = noticeList.get(pos);
                switch (bean.getNoticeType()) {
                    case 48:
                        fetchChatDetail(bean.getActivity().getId());
                        break;
                    case 49:
                        fetchChatDetail(bean.getOriginDiscuss().getActivityId());
                        break;
                    case 51:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getCollectId());
                        Intent intent = new Intent(MessageFiveAndCollectActivity.this, CollectListDetailsActivity.class);
                        // The bundle already holds the "id" key put just above, so its size is 1
                        // and the extra is attached every time.
                        if (bundle.size() != 0) {
                            intent.putExtra("data", bundle);
                        }
                        MessageFiveAndCollectActivity.this.startActivity(intent);
                        break;
                    case 52:
                        fetchChatDetail(bean.getActivityId());
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);
        // Example: page 1 returns 10 items, so scrolling to the end sets page to 2 and requests
        // it. If page 2 comes back with 0 items, dataList becomes empty and the next trigger calls
        // loadMoreEnd instead of requesting page 3.
        adapter.setOnLoadMoreListener(
                () -> {
                    // an empty last page means there is nothing more to load
                    if (dataList.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                        loadNotices();
                    }
                }, mRecycleView);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecycleView.setAdapter(adapter);
        // Invoked once the adapter is attached to the RecyclerView and before any data has
        // arrived.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(createEmptyView());

        // Routes a tap on a whole row; only type 49 differs from the go-chat callback above.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NoticeRreplyInfoBean bean = noticeList.get(position);

            switch (bean.getNoticeType()) {
                case 48:
                    fetchChatDetail(bean.getActivity().getId());
                    break;
                case 49:
                    openDiscussDetail(position);
                    break;
                case 51:
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getCollectId());
                    Intent intent = new Intent(MessageFiveAndCollectActivity.this, CollectListDetailsActivity.class);
                    if (bundle.size() != 0) {
                        intent.putExtra("data", bundle);
                    }
                    MessageFiveAndCollectActivity.this.startActivity(intent);
                    break;
                case 52:
                    fetchChatDetail(bean.getActivityId());
                    break;
            }

        });

        // First request, sent with page 1, so the response replaces the list rather than appending
        // to it.
        loadNotices();
    }

    /**
     * When the origin discussion's isTop is 1, its own discussId is sent as "id"; for any other
     * value its topTarget is sent instead. The activityId is added in both cases.
     */
    private void openDiscussDetail(int pos){
        Bundle bundle = new Bundle();
        if (noticeList.get(pos).getOriginDiscuss().getIsTop() == 1) {
            bundle.putSerializable("id", noticeList.get(pos).getOriginDiscuss().getDiscussId());
        } else {
            bundle.putSerializable("id", noticeList.get(pos).getOriginDiscuss().getTopTarget());
        }
        bundle.putSerializable("activityId",
                noticeList.get(pos).getOriginDiscuss().getActivityId());
        Intent intent = new Intent(MessageFiveAndCollectActivity.this,
                ChatDiscussionDetailsActivity.class);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    /**
     * The request runs on the io scheduler, and its result is handled on the main thread. The
     * loading dialog is dismissed in onNext and onError, but not in onComplete. A null bean, a
     * null data or a null inner data ends the call silently, so nothing opens.
     */
    private void fetchChatDetail(String id) {
        ApiClientHolder.getApi(tag)
                .getChatDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChatDetailsBean chatDetailsBean) {
                        loadingDialog.dismiss();
                        if (chatDetailsBean==null){
                            return;
                        }
                        if (chatDetailsBean.getData()==null){
                            return;
                        }
                        if (chatDetailsBean.getData().getData()==null){
                            return;
                        }
                        openChatRead(chatDetailsBean.getData().getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showMessage(MessageFiveAndCollectActivity.this.getApplicationContext(),
                                "服务器错误,请稍后再试",
                                -1);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The "+ """ turns a null title into the string "null" rather than a null extra. The whole
     * bean is also passed serialized under "bean".
     */
    private void openChatRead(ChatDetailsInfoBean chatDetailsInfoBean) {
        Intent intent = new Intent(MessageFiveAndCollectActivity.this, ChatReadActivityKt.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", chatDetailsInfoBean.getId());
        bundle.putString("title", chatDetailsInfoBean.getTitle() + "");
        bundle.putSerializable("bean", chatDetailsInfoBean);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    /**
     * Inflated with no parent, so it is not attached here; the adapter shows it when its list is
     * empty.
     */
    private View createEmptyView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_empty_message_tome, null, false);
        return view;
    }

    /**
     * Holds only the most recently loaded page, not the accumulated list. It stays null until the
     * first response with status 0.
     */
    private ArrayList<NoticeRreplyInfoBean> dataList;

    /**
     * All query values are sent as strings. The typeId is always 48 here, whatever the notice
     * types found in the result.
     */
    private void loadNotices() {
        Map map = new HashMap<>();
        map.put("limit", pageSize + "");
        map.put("page", page + "");
        map.put("typeId", 48 + "");

        ApiClientHolder.getApi(tag)
                .getNoticeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeRreplyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NoticeRreplyBean s) {
                        // An error response returns early and leaves the list and dataList
                        // unchanged; onComplete can still call loadMoreComplete afterwards.
                        if (ResponseHelper.isErrorResponse(MessageFiveAndCollectActivity.this, s)) {
                            return;
                        }
                        // A status other than 0 is ignored, and the list stays as it was.
                        if (s.getData().getStatus() == 0) {
                            // Page 1 replaces the data so that a fresh load discards older rows.
                            // Later pages are appended so that positions keep matching the rows
                            // already shown.
                            if (page == 1) {
                                noticeList = (ArrayList<NoticeRreplyInfoBean>) s.getData().getData();
                                adapter.setNewData(noticeList);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addData(s.getData().getData());
                                adapter.notifyDataSetChanged();
                            }
                            dataList = (ArrayList<NoticeRreplyInfoBean>) s.getData().getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // Rolls the page back so the next load-more retries the same page.
                        // Example: page 3 fails, page goes back to 2, and the next trigger
                        // increments it to 3 again. A failure on page 1 leaves page at 1.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        ResponseHelper.showMessage(MessageFiveAndCollectActivity.this,
                                "服务器错误,请稍后再试,NoticeRreplyBean",
                                -1);
                    }

                    @Override
                    public void onComplete() {
                        // Marks the current load-more as finished so the adapter can fire the
                        // listener again at the next scroll to the end.
                        loadingDialog.dismiss();
                        adapter.loadMoreComplete();
                    }
                });
    }


}
