/*
 * Shows the user's system notifications as a paged list and sends taps to other screens. initData
 * builds the adapter, wires load-more and item clicks, then requests page 1. loadMessages fetches
 * one page of pageSize items on the IO scheduler and handles the reply on the main thread. A
 * page-1 reply replaces the list, later pages are appended, and lastPageData keeps the latest page
 * so that an empty page stops further load-more requests. The page counter is shared by the
 * load-more listener and the error callback, which steps it back when a later page fails.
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
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.creation.v.MyCreationActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.messagefragment.adapter.MessageSystemActivityRecyleViewAdapter;
import cn.syvedor.gitchat.features.messagefragment.bean.MessageSystemBean;
import cn.syvedor.gitchat.features.messagefragment.bean.MessageSystemInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;

/**
 * 系统通知页面
 */
public class MessageSystemActivity extends BaseActivity {
    /**
     * Passed to ApiClientHolder.getApi as the key for this screen's requests.
     */
    private static String tag = "MessageSystemActivity";
    private MessageSystemActivityRecyleViewAdapter adapter;
    /**
     * The list last handed to the adapter by a page-1 reply; the click handler reads from it by
     * adapter position.
     */
    private ArrayList<MessageSystemInfoBean> messageList;
    /**
     * 分页数据的页数
     */
    private int page;
    /**
     * Items requested per page, sent as the limit parameter; initData sets it to 10.
     */
    private int pageSize;
    /**
     * Items from the most recent successful reply; when this list is empty, the next load-more
     * request ends paging instead of fetching.
     */
    private ArrayList<MessageSystemInfoBean> lastPageData;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle_message_new_system;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private View createEmptyView() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied; the
        // adapter shows this view while it has no items.
        return inflater.inflate(R.layout.item_empty_message_tome, null, false);
    }

    /**
     * Opens the screen that matches the tapped notification's detail type; a type without a case
     * does nothing.
     */
    private void onMessageItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageSystemInfoBean messageSystemInfoBean = this.messageList.get(position);
        String id;
        Intent intent;
        Bundle bundle;
        switch (messageSystemInfoBean.getDetailType()) {
            // Type 1 opens a column page. "" + id turns a null target id into the text "null", and
            // from is marked as push.
            case 1:
                id = messageSystemInfoBean.getTargetId();
                intent = new Intent(this, ColumnActivity.class);
                bundle = new Bundle();
                bundle.putString("id", "" + id);
                bundle.putString("from", "push");
                intent.putExtra("data", bundle);
                this.startActivity(intent);
                return;
            // Types 2 and 3 both open the notification's URL in the web view, passed in a bundle
            // under URLBUNDLE rather than data.
            case 2:
            case 3:
                String url = messageSystemInfoBean.getUrl();
                intent = new Intent(this, WebViewActivity.class);
                bundle = new Bundle();
                bundle.putString("URL", url);
                intent.putExtra("URLBUNDLE", bundle);
                this.startActivity(intent);
                return;
            // Type 4 returns to the main screen with flag 1.
            case 4:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("flag", 1);
                this.startActivity(intent);
                return;
            // Type 5 opens chat details for the target id, in the same data bundle key that type 1
            // uses.
            case 5:
                intent = new Intent(this, ChatDetailsActivity.class);
                bundle = new Bundle();
                bundle.putString("id", messageSystemInfoBean.getTargetId());
                intent.putExtra("data", bundle);
                this.startActivity(intent);
                return;
            case 6:
                this.startActivity(new Intent(this, MyCreationActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void initData() {
        // Paging restarts at 1, and loadMessages treats page 1 as a full replace.
        this.page = 1;
        this.pageSize = 10;
        this.messageList = new ArrayList();
        // Starts with no data; the first reply supplies the list through setNewData.
        this.adapter = new MessageSystemActivityRecyleViewAdapter(R.layout.item_message_system_new, null);
        this.mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // An empty last page means there is nothing more, so paging closes without another
                // request.
                if (MessageSystemActivity.this.lastPageData.size() == 0) {
                    MessageSystemActivity.this.adapter.loadMoreEnd();
                    return;
                }
                // Advanced before loading, because loadMessages reads page both to build the
                // request and to choose between replace and append.
                MessageSystemActivity.this.page = MessageSystemActivity.this.page + 1;
                MessageSystemActivity.this.loadMessages();
            }
        }, this.mRecycleView);
        this.adapter.setLoadMoreView(new SimpleLoadMoreView());
        this.mRecycleView.setAdapter(this.adapter);
        // Load-more is turned off while the items do not fill the screen, so a short first page
        // does not trigger a request for page 2.
        this.adapter.disableLoadMoreIfNotFullPage();
        this.adapter.setEmptyView(this.createEmptyView());
        this.adapter.setOnItemClickListener((adapter, view, position) -> MessageSystemActivity.this.onMessageItemClick(adapter, view, position));
        this.loadMessages();
    }

    @Override
    public void initListener() {
        this.title.setText("系统通知");
    }

    @OnClick({R.id.title_back})
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Builds the request from the current page and pageSize, both sent as strings; for example,
     * page 3 sends limit "10" and page "3".
     */
    private void loadMessages() {
        Map params = new HashMap();
        params.put("limit", "" + this.pageSize);
        params.put("page", "" + this.page);
        ApiClientHolder.getApi(tag).getSystemMessages(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MessageSystemBean>() {
            public void onNext(MessageSystemBean messageSystemBean) {
                // The reply is used only when handleError returns false and the inner status is 0;
                // otherwise the list and lastPageData stay as they were.
                if (!ResponseHelper.handleError(MessageSystemActivity.this, messageSystemBean)) {
                    if (messageSystemBean.getData().getStatus() == 0) {
                        if (MessageSystemActivity.this.page == 1) {
                            // Page 1 replaces both messageList and the adapter's data with the new
                            // list.
                            MessageSystemActivity.this.messageList = (ArrayList) messageSystemBean.getData().getData();
                            MessageSystemActivity.this.adapter.setNewData(MessageSystemActivity.this.messageList);
                            MessageSystemActivity.this.adapter.notifyDataSetChanged();
                        } else {
                            // Later pages are appended through the adapter rather than written to
                            // messageList directly.
                            MessageSystemActivity.this.adapter.addData(messageSystemBean.getData().getData());
                            MessageSystemActivity.this.adapter.notifyDataSetChanged();
                        }
                        // Recorded after merging so the load-more listener can tell an empty page
                        // from a non-empty one.
                        MessageSystemActivity.this.lastPageData = (ArrayList) messageSystemBean.getData().getData();
                    }
                }
            }

            public void onError(Throwable e) {
                MessageSystemActivity.this.loadingDialog.dismiss();
                // A failed later page steps page back, so the next load-more asks for the same
                // page again. A failure on page 3 leaves page at 2, and the retry requests 3 once
                // more. A page-1 failure keeps page at 1.
                if (MessageSystemActivity.this.page > 1) {
                    MessageSystemActivity.this.page = MessageSystemActivity.this.page - 1;
                    MessageSystemActivity.this.adapter.loadMoreFail();
                }
                ResponseHelper.showMessage(MessageSystemActivity.this, "服务器错误,请稍后再试,MessageSystemBean", -1);
            }

            public void onComplete() {
                // Closes the load-more footer after each finished request, so the next scroll can
                // trigger another load.
                MessageSystemActivity.this.loadingDialog.dismiss();
                MessageSystemActivity.this.adapter.loadMoreComplete();
            }

            public void onSubscribe(Disposable d) {
            }
        });
    }
}
