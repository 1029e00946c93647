/*
 * Shows a paged list of discussion notices waiting for the user's answer, fetched from
 * noticeNeedAnswer four at a time. initListener sets up the RecyclerView and adapter, wires the
 * load-more and child-click handlers, then requests page 1. loadNotices replaces the list on page
 * 1 and appends on later pages, keeping the latest batch in cachedList so the load-more handler
 * can tell when the last page has arrived. Child clicks open the course section, a reply screen or
 * the reply details, or toggle a like through addLike or cancelLike, which update the item in
 * noticeList and redraw that row.
 */
package cn.syvedor.gitchat.features.courseMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.courseMessage.adapter.CourseMessageWaitMeRecyleViewAdapter;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyInfoBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyStatusBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.reply.ReplyReplyActivity;
import cn.syvedor.gitchat.features.reply.ReplydetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;

public class CourseMessageWaitMeFragment extends BaseFragment {
    /**
     * Filled by the generated binding in onCreateView, which writes the field directly, so it must
     * not be private.
     */
    @BindView(R.id.recycleViewrecycleView)
    public RecyclerView recycleViewrecycleView;
    private static String TAG = "CourseMessageWaitMeFragment";
    private CourseMessageWaitMeRecyleViewAdapter adapter;
    /**
     * Holds the page-1 list passed to setNewData; the click and like handlers index it by adapter
     * position.
     */
    private ArrayList<NoticeRreplyInfoBean> noticeList;
    /**
     * 1-based page number sent with each request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page;
    /**
     * Number of items asked for per request, sent as "limit", and the size a full batch is
     * compared against.
     */
    private int pageSize;
    // 最近一次请求返回的数据，用于判断是否还有下一页
    private ArrayList<NoticeRreplyInfoBean> cachedList;

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
        // Reset here because initListener ends by starting the first load.
        page = 1;
        pageSize = 4;

        noticeList = new ArrayList<NoticeRreplyInfoBean>();
        // Starts with no data; the first successful response supplies the list through setNewData.
        adapter = new CourseMessageWaitMeRecyleViewAdapter(R.layout.item_message_wait_me, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleViewrecycleView.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A batch smaller than pageSize means the server had nothing more. For example, 3
                // items with pageSize 4 ends loading, while a full batch of 4 may have more, so
                // page moves on. If the last page is exactly 4, one more request returns fewer
                // items and ends it.
                if (cachedList.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    loadNotices();
                }
            }
        }, recycleViewrecycleView);
        recycleViewrecycleView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Both the notice and its originating discussion are looked up by the clicked
                // row's position.
                final NoticeRreplyInfoBean.OriginDiscussBean originDiscuss = noticeList.get(position).getOriginDiscuss();
                switch (view.getId()) {
                    case R.id.ke_ll:
                        Intent it3 = new Intent(getContext(), LearningActivityKt.class);
                        Bundle bundle = new Bundle();
                        // Ids are joined with "" to turn them into strings, as every value in
                        // these bundles is passed as a String.
                        bundle.putString("aid", originDiscuss.getCourseId()+"");
                        bundle.putString("sid", originDiscuss.getSectionId()+"");
                        // The opened screens get their arguments as a Bundle nested under the
                        // "DATA" extra.
                        it3.putExtra("DATA", bundle);
                        startActivity(it3);
                        return;
                    case R.id.iv_zan:
                        if (originDiscuss.getIsliked() == 0) {
                            addLike(originDiscuss.getDiscussId(), position);
                        } else {
                            cancelLike(originDiscuss.getDiscussId(), position);
                        }
                        return;
                    case R.id.tv_back:
                        Intent reply = new Intent(context, ReplyReplyActivity.class);
                        int isTop = originDiscuss.getIsTop();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("aid",originDiscuss.getCourseId()+"");
                        bundle1.putString("sid", originDiscuss.getSectionId()+"");
                        bundle1.putString("context",originDiscuss.getContent());
                        bundle1.putString("replyTo",originDiscuss.getDiscussId());
                        bundle1.putString("type",originDiscuss.getType()+"");
                        // A top-level discussion (isTop 1) is the root of its own thread, so its
                        // own id becomes topTarget; otherwise the reply keeps the thread root from
                        // getTopTarget.
                        if(isTop==1){
                            bundle1.putString("topTarget",originDiscuss.getDiscussId());
                        }else {
                            bundle1.putString("topTarget",originDiscuss.getTopTarget());
                        }
                        reply.putExtra("DATA", bundle1);
                        context.startActivity(reply);
                        return;
                    case R.id.tv_othercontext:
                        Intent it_replydetail = new Intent(getContext(), ReplydetailsActivity.class);
                        Bundle bundle2 = new Bundle();

                        // The details screen receives only the reply id, section id and course id
                        // in this bean.
                        ReplyBaseBean bean = new ReplyBaseBean();
                        bean.setId(originDiscuss.getDiscussId());//回复id
                        bean.setColumnTopicId(originDiscuss.getSectionId()+"");
                        bean.setColumnId(originDiscuss.getCourseId()+"");

                        bundle2.putSerializable("replyBean", bean);
                        it_replydetail.putExtra("DATA", bundle2);
                        startActivityForResult(it_replydetail, 0);
                        return;
                }
            }
        });
        loadNotices();
    }

    @Override
    public void initData() {
    }

    // 列表为空时显示的视图
    private View createEmptyView() {
        // Inflated with no parent; the adapter shows it when its data list is empty.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_empty_message_tome, null, false);

        return view;
    }

    /**
     * The argument bundle stays empty; the fragment reads no arguments.
     */
    public static CourseMessageWaitMeFragment newInstance() {
        Bundle args = new Bundle();
        CourseMessageWaitMeFragment fragment = new CourseMessageWaitMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView inflates the getLayoutId layout, and binding that view fills
        // recycleViewrecycleView before initListener uses it; the Unbinder is kept for
        // onDestroyView.
        unbinder= ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound RecyclerView reference; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle_message;
    }


    private void loadNotices() {
        Map<String, String> map = new HashMap<>();
        // Both numbers go in as strings because the query map is Map<String, String>.
        map.put("limit", "" + pageSize);
        map.put("page", "" + page);
        ApiClientHolder.getApi(TAG).noticeNeedAnswer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<NoticeRreplyBean>() {
                            @Override
                            public void onNext(NoticeRreplyBean bean) {
                                // When the response is an error, nothing is updated, so
                                // noticeList, cachedList and page keep their old values.
                                if (ResponseHelper.isError(getContext(), bean)) {
                                    return;
                                }

                                // Only status 0 changes the list; any other status leaves the list
                                // and cachedList as they were.
                                if (bean.getData().getStatus() == 0) {

                                    // Page 1 swaps in the new list, so earlier items are dropped;
                                    // later pages are appended to what is shown.
                                    if (page == 1) {
                                        noticeList = (ArrayList<NoticeRreplyInfoBean>) bean.getData().getData();
                                        adapter.setNewData(noticeList);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.addData(bean.getData().getData());
                                        adapter.notifyDataSetChanged();
                                    }
                                    // The latest batch is kept whatever the page, and
                                    // onLoadMoreRequested compares its size with pageSize.
                                    cachedList = (ArrayList<NoticeRreplyInfoBean>) bean.getData().getData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                progressDialog.dismiss();
                                ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,noticeNeedAnswer", -1);
                                // Undoes the increment made before the request. For example, if
                                // loading page 3 fails, page goes back to 2, so the next load-more
                                // asks for page 3 again. A failed page 1 had no increment to undo.
                                if (page > 1) {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                            }

                            @Override
                            public void onComplete() {
                                progressDialog.dismiss();
                                // Ends the load-more indicator after every finished request, first
                                // load included.
                                adapter.loadMoreComplete();
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }
                        }
                );
    }

    /**
     * Sends the like for one discussion; on success it shows a toast, sets isliked to 1 on the
     * notice at position and redraws only that row.
     */
    private void addLike(String discussId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("discussId", discussId);
        ApiClientHolder.getApi(TAG).addLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean bean) {
                        if (ResponseHelper.isError(getContext(), bean)) {
                            return;
                        }
                        ResponseHelper.showToast(getContext(), "送出掌声", Toast.LENGTH_SHORT);
                        // position was captured when the row was clicked and is used again here
                        // when the response arrives.
                        noticeList.get(position).getOriginDiscuss().setIsliked(1);
                        adapter.notifyItemChanged(position, noticeList.get(position));
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,addLike", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Counterpart of addLike: on success it sets isliked back to 0 and redraws the row, without a
     * toast.
     */
    private void cancelLike(String discussId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("discussId", discussId);
        ApiClientHolder.getApi(TAG).cancelLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean b) {
                        if (ResponseHelper.isError(getContext(), b)) {
                            return;
                        }

                        noticeList.get(position).getOriginDiscuss().setIsliked(0);
                        adapter.notifyItemChanged(position, noticeList.get(position));
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,cancelLike", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
