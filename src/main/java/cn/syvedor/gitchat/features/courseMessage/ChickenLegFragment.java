/*
 * Shows a paged list of reply notices in a RecyclerView and opens the related course section or
 * discussion when parts of a row are tapped. initListener builds the adapter, wires the load-more
 * and child-click listeners, installs an empty view and fetches page 1 through loadNotices.
 * loadNotices asks the API for pageSize rows of the current pageNumber on an io thread and handles
 * the answer on the main thread, replacing the list for page 1 and appending for later pages. The
 * load-more listener and the request callbacks share pageNumber and lastResponse. Each request's
 * Disposable is kept in noticeRequests so onDestroyView can cancel whatever is still running.
 */
package cn.syvedor.gitchat.features.courseMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.courseMessage.adapter.CourseMessageChickenRecyleViewAdapter;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyInfoBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyStatusBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.reply.ReplydetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChickenLegFragment extends BaseFragment {

    private static String TAG = "ChickenLegFragment";
    private CourseMessageChickenRecyleViewAdapter adapter;
    /**
     * 1-based page to request next; raised by the load-more listener and lowered again in onError
     * when a later page fails, so a retry asks for the same page.
     */
    private int pageNumber;
    /**
     * Rows per page, sent as the limit value and compared with the size of lastResponse to decide
     * whether more pages exist.
     */
    private int pageSize;
    /**
     * Rows of the list, replaced by the page 1 response; onItemChildClick reads the tapped row
     * from it by adapter position.
     */
    private ArrayList<NoticeRreplyInfoBean> items;
    /**
     * Rows of the most recent accepted page; assigned only in onNext when the response status is
     * 0.
     */
    private ArrayList<NoticeRreplyInfoBean> lastResponse;
    /**
     * Collects the Disposable of every notice request so onDestroyView can dispose them together.
     */
    private final CompositeDisposable noticeRequests = new CompositeDisposable();

    @BindView(R.id.recycleViewrecycleView)
    public RecyclerView recycleViewrecycleView;
    public Unbinder unbinder;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static ChickenLegFragment newInstance() {
        Bundle args = new Bundle();
        ChickenLegFragment fragment = new ChickenLegFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle_message;
    }
    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {

    }

    /**
     * Sets up paging state, the adapter and its listeners and issues the first request; it uses
     * recycleViewrecycleView, so the ButterKnife binding made in onCreateView must already exist.
     */
    @Override
    public void initListener() {
        pageNumber = 1;
        pageSize = 4;
        items = new ArrayList<>();
        // The adapter starts with null data; rows arrive later through setNewData and addData in
        // loadNotices.
        adapter = new CourseMessageChickenRecyleViewAdapter(R.layout.item_message_chicken, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleViewrecycleView.setLayoutManager(linearLayoutManager);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            // Example with pageSize 4: if the last page brought 4 rows, the next page is
            // requested; if it brought 3, the adapter is told there is no more data.
            @Override
            public void onLoadMoreRequested() {
                // a short last page means there is nothing more to load
                if (lastResponse.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    // Advanced before loadNotices so the request carries the new page; onError
                    // undoes this if the request fails.
                    pageNumber++;
                    loadNotices();
                }
            }
        }, recycleViewrecycleView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            /**
             * Callback invoked when a child view of an item has been clicked.
             *
             * @param adapter  The BaseQuickAdapter adapter.
             * @param view     The view within the ItemView that was clicked
             * @param position The position of the view in the adapter.
             */
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Both click targets take their ids from the origin discussion of the tapped row.
                NoticeRreplyInfoBean.OriginDiscussBean originDiscuss = items.get(position).getOriginDiscuss();
                switch (view.getId()) {
                    case R.id.ll_ke:
                        // Opens the learning screen with the course id as aid and the section id
                        // as sid, packed in a Bundle under the DATA extra.
                        Intent intent = new Intent(getContext(), LearningActivityKt.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("aid", "" + originDiscuss.getCourseId());
                        bundle.putString("sid", "" + originDiscuss.getSectionId());
                        intent.putExtra("DATA", bundle);
                        startActivity(intent);

                        break;
                    case R.id.ll_other_context:
                        Intent intentcotext = new Intent(getContext(), ReplydetailsActivity.class);
                        Bundle bundlecontext = new Bundle();
                        ReplyBaseBean ReplyBaseBean = new ReplyBaseBean();
                        // Defaults to topTarget; when isTop is 1 the discussion's own id replaces
                        // it.
                        ReplyBaseBean.setId(originDiscuss.getTopTarget());
                        if (originDiscuss.getIsTop() == 1) { // 是一级评论
                            ReplyBaseBean.setId(originDiscuss.getDiscussId());
                        }
                        ReplyBaseBean.setColumnTopicId("" + originDiscuss.getSectionId());
                        ReplyBaseBean.setColumnId("" + originDiscuss.getCourseId());
                        bundlecontext.putSerializable("replyBean", ReplyBaseBean);
                        intentcotext.putExtra("DATA", bundlecontext);
                        // Started for a result with request code 0; section and course ids travel
                        // as strings inside the replyBean extra.
                        startActivityForResult(intentcotext, 0);

                        break;
                }
            }
        });
        recycleViewrecycleView.setAdapter(adapter);

        adapter.disableLoadMoreIfNotFullPage();
        // Shown by the adapter while it holds no rows.
        adapter.setEmptyView(createEmptyView());
        // First request runs with pageNumber 1, so onNext replaces the list rather than appending.
        loadNotices();
    }
    /**
     * Requests one page of notices using limit, page and typeId values built from the current
     * paging fields; the callbacks run on the main thread because of observeOn.
     */
    private void loadNotices() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "" + pageSize);
        map.put("page", "" + pageNumber);
        map.put("typeId", "11");
        ApiClientHolder.getApi(TAG)
                .getNoticeReplies(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeRreplyBean>() {
                    @Override
                    public void onNext(NoticeRreplyBean responseObject) {

                        // Returns early when ResponseHelper reports an error for the response; the
                        // list and paging state stay unchanged then.
                        if (ResponseHelper.handleError(getContext(), responseObject)) {
                            return;
                        }

                        // Rows are applied only when the inner status is 0; any other status
                        // leaves the list, lastResponse and pageNumber as they were.
                        if (responseObject.getData().getStatus() == 0) {

                            // Page 1 replaces both the items reference and the adapter data; later
                            // pages are appended to the adapter's data.
                            if (pageNumber == 1) {
                                items = (ArrayList<NoticeRreplyInfoBean>)
                                        responseObject.getData().getData();
                                adapter.setNewData(items);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addData(responseObject.getData().getData());
                                adapter.notifyDataSetChanged();
                            }
                            // Kept for the next load-more check against pageSize.
                            lastResponse = (ArrayList<NoticeRreplyInfoBean>) responseObject.getData().getData();

                        }


                    }
                    @Override
                    public void onError(Throwable e) {
                        // The inherited loading dialog is dismissed on failure as well as on
                        // completion.
                        loadingDialog.dismiss();
                        // Only a failed later page is rolled back: a failed page 3 resets
                        // pageNumber to 2, so the next load-more asks for page 3 again, and the
                        // adapter shows its load-more failure state.
                        if (pageNumber > 1) {
                            pageNumber--;
                            adapter.loadMoreFail();
                        }
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,noticeNeedAnswer", -1);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                        // Ends the adapter's current load-more round once the stream finishes.
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before any result arrives, so clearing noticeRequests also
                        // stops requests still in flight.
                        noticeRequests.add(d);
                    }
                });

    }
    /**
     * Inflates the empty-state layout with no parent, so it gets no layout params from a
     * container.
     */
    private View createEmptyView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.item_empty_message_tome, null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds recycleViewrecycleView inside the view returned by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are disposed before unbinding, so no late response updates the list
        // after its view is destroyed.
        noticeRequests.clear();
        unbinder.unbind();
    }
}
