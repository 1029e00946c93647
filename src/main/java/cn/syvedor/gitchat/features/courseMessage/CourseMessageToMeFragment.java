/*
 * Shows a paged list of reply notices in a RecyclerView and lets the user open the related course
 * section, reply, open reply details, or toggle a like on each item. The notices come from the
 * noticeNeedAnswer request with a fixed typeId. initListener sets page to 1 and limit to 4, builds
 * the adapter, attaches the load-more and child-click handlers, and then fetches the first page. A
 * first-page result replaces noticeList, and later pages are added to the adapter. lastNoticeList
 * holds the most recent page so the load-more handler can judge whether another page may exist.
 * Like toggles change an item only after the server accepts the request.
 */
package cn.syvedor.gitchat.features.courseMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.courseMessage.adapter.CourseMessageToMeRecyleViewAdapter;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyBean;
import cn.syvedor.gitchat.features.courseMessage.bean.NoticeRreplyInfoBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.reply.ReplyReplyActivity;
import cn.syvedor.gitchat.features.reply.ReplydetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseMessageToMeFragment extends BaseFragment {

    /**
     * Passed to ApiClientHolder.getApi by all three requests in this class.
     */
    private static String TAG = "RecycleViewFragment";

    @BindView(R.id.recycleViewrecycleView)
    public RecyclerView recycleViewrecycleView;

    /**
     * Items shown in the list. Click handlers and like callbacks index it by adapter position. A
     * first-page response replaces it.
     */
    private ArrayList<NoticeRreplyInfoBean> noticeList;
    /**
     * Items from the most recent successful page. The load-more handler compares its size with
     * limit.
     */
    private ArrayList<NoticeRreplyInfoBean> lastNoticeList;

    /**
     * page is 1-based and limit is the page size, both set in initListener. page is raised before
     * a load-more request and lowered again if that request fails.
     */
    private int page, limit;

    private CourseMessageToMeRecyleViewAdapter adapter;

    public CourseMessageToMeFragment() {
    }


    /**
     * Sends discussId. On an accepted response it shows a toast, marks the item at the captured
     * position as liked and redraws only that row.
     */
    private void addLike(String discussId, final int position) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("discussId", discussId);

        ApiClientHolder.getApi(TAG)
                .addLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean value) {
                        // A rejected response returns here, so the local like state changes only
                        // when the server accepted it.
                        if (ResponseHelper.handleFailure(getContext(), value)) {
                            return;
                        }
                        ResponseHelper.showToast(getContext(), "送出掌声", 0);

                        // Setting 1 makes the next tap on iv_zan go to cancelLike instead.
                        noticeList.get(position).getNewDiscuss().setIsliked(1);
                        adapter.notifyItemChanged(position, noticeList.get(position));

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
     * Mirrors addLike but sets the like flag back to 0 and shows no success toast.
     */
    private void cancelLike(String discussId, final int position) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("discussId", discussId);

        ApiClientHolder.getApi(TAG).cancelLike(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NormalBean value) {

                if (ResponseHelper.handleFailure(getContext(), value)) {
                    return;
                }
                noticeList.get(position).getNewDiscuss().setIsliked(0);
                adapter.notifyItemChanged(position, noticeList.get(position));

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


    /**
     * 创建view
     *
     * @return View
     */
    private View createEmptyView() {

        // Inflated with no parent and not attached; setEmptyView hands it to the adapter.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_empty_message_tome, null, false);
        return view;
    }

    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static CourseMessageToMeFragment newInstance() {

        Bundle args = new Bundle();

        CourseMessageToMeFragment fragment = new CourseMessageToMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests one page using the current page and limit, sent as strings.
     */
    private void loadNotices() {

        Map<String, String> params = new HashMap<>();
        params.put("limit", "" + limit);
        params.put("page", "" + page);
        params.put("typeId", "13");

        ApiClientHolder.getApi(TAG).noticeNeedAnswer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeRreplyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoticeRreplyBean value) {


                        if (ResponseHelper.handleFailure(getContext(), value)) {
                            return;
                        }

                        // Only status 0 changes the list; any other status leaves it as it was and
                        // shows nothing.
                        if (value.getData().getStatus() == 0) {
                            // Example with limit 4: page 1 returns 4 items and replaces the list.
                            // Because 4 is not below limit, load-more raises page to 2. If page 2
                            // returns 3 items they are added, and the next load-more call ends
                            // paging.
                            if (page == 1) {
                                noticeList = (ArrayList<NoticeRreplyInfoBean>) value.getData().getData();
                                adapter.setNewData(noticeList);
                                adapter.notifyDataSetChanged();

                            } else {
                                adapter.addData(value.getData().getData());
                                adapter.notifyDataSetChanged();
                            }

                            // The cast needs the response list to be an ArrayList.
                            lastNoticeList = (ArrayList<NoticeRreplyInfoBean>) value.getData().getData();

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not run after onError in RxJava, so the dialog must also
                        // be dismissed here.
                        progressDialog.dismiss();
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,noticeNeedAnswer", -1);
                        // Rolling page back lets the load-more retry ask for the same page again.
                        // A failure on page 1 has no load-more state to reset.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This also runs after onNext returned early on a rejected response, so
                        // the dialog and load-more spinner are cleared in that case too.
                        progressDialog.dismiss();
                        adapter.loadMoreComplete();

                    }
                });


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle_message;
    }

    @Override
    public void initView(View rootView) {


    }

    @Override
    public void initData() {

    }

    /**
     * Does all setup for the list. The adapter and its listeners must exist before loadNotices
     * runs, because its callbacks use the adapter.
     */
    @Override
    public void initListener() {

        // 初始化page
        page = 1;


        //加载数量
        limit = 4;


        // 创建list
        noticeList = new ArrayList<>();


        // Starts with no data; items arrive through setNewData in loadNotices.
        adapter = new CourseMessageToMeRecyleViewAdapter(R.layout.item_message_to_me, null);

        LinearLayoutManager llmanager = new LinearLayoutManager(getContext());

        recycleViewrecycleView.setLayoutManager(llmanager);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than limit means the server has no more items, so paging stops.
                // Otherwise the next page is requested.
                if (lastNoticeList.size() < limit) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    loadNotices();
                }
            }
        }, recycleViewrecycleView);

        recycleViewrecycleView.setAdapter(adapter);

        // Called after the adapter is attached, while the adapter still holds no items.
        adapter.disableLoadMoreIfNotFullPage();

        // Shown while the adapter has no items, for example before the first page arrives or when
        // it is empty.
        adapter.setEmptyView(createEmptyView());

        // Whole-row clicks do nothing; only the child views handled below react.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // 绑定点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // Taken once from noticeList at the clicked position and shared by every case.
                final NoticeRreplyInfoBean.NewDiscussBean Bean = noticeList.get(position).getNewDiscuss();

                switch (view.getId()) {
                    // Both the course area and the user's own content open the learning screen
                    // with the course id as "aid" and the section id as "sid" in a "DATA" bundle.
                    case R.id.ke_ll:
                    case R.id.tv_mycontext:

                        Intent intent_course;
                        Bundle bundle_course;
                        intent_course = new Intent(getContext(), LearningActivityKt.class);
                        bundle_course = new Bundle();
                        bundle_course.putString("aid", "" + Bean.getCourseId());
                        bundle_course.putString("sid", "" + Bean.getSectionId());

                        intent_course.putExtra("DATA", bundle_course);
                        startActivity(intent_course);

                        break;
                    // Opens the reply screen. It passes the discussion content and its discussId
                    // as "replyTo", along with topTarget and type, so the reply is linked to this
                    // discussion.
                    case R.id.tv_back:

                        Intent intent;
                        Bundle bundle;
                        // Uses the context field from BaseFragment rather than getContext().
                        intent = new Intent(context, ReplyReplyActivity.class);
                        bundle = new Bundle();
                        bundle.putString("aid", "" + Bean.getCourseId());
                        bundle.putString("sid", "" + Bean.getSectionId());
                        bundle.putString("context", Bean.getContent());
                        bundle.putString("replyTo", Bean.getDiscussId());

                        bundle.putString("topTarget", Bean.getTopTarget());
                        bundle.putString("type", "" + Bean.getType());

                        intent.putExtra("DATA", bundle);
                        context.startActivity(intent);
                        break;
                    // Opens the details screen with a ReplyBaseBean whose id is the topTarget of
                    // the discussion, using request code 0.
                    case R.id.tv_other_context:

                        Intent intent_details;
                        Bundle bundle_details;
                        intent_details = new Intent(getContext(), ReplydetailsActivity.class);
                        bundle_details = new Bundle();
                        ReplyBaseBean replyBaseBean = new ReplyBaseBean();
                        replyBaseBean.setId(Bean.getTopTarget());
                        replyBaseBean.setColumnTopicId("" + Bean.getSectionId());
                        replyBaseBean.setColumnId("" + Bean.getCourseId());

                        bundle_details.putSerializable("replyBean", replyBaseBean);

                        intent_details.putExtra("DATA", bundle_details);
                        startActivityForResult(intent_details, 0);

                        break;
                    case R.id.iv_zan:
                        // The current like flag picks the request: 0 sends addLike, and any other
                        // value sends cancelLike.
                        if (noticeList.get(position).getNewDiscuss().getIsliked() == 0) {
                            addLike(noticeList.get(position).getNewDiscuss().getDiscussId(), position);
                        } else {
                            cancelLike(noticeList.get(position).getNewDiscuss().getDiscussId(), position);
                        }


                        break;
                    default:
                        break;
                }

            }
        });

        // Fetches page 1 last, after the adapter and handlers are in place.
        loadNotices();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view from BaseFragment must exist before ButterKnife can fill recycleViewrecycleView
        // from it. The returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field once the fragment's view is gone.
        unbinder.unbind();
    }

    public Unbinder unbinder;


}
