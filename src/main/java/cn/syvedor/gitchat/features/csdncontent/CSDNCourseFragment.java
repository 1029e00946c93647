/*
 * Shows a pull-to-refresh, single-column list of courses from the API and opens ColumnActivity for
 * a tapped course. initListener starts a refresh, and the listener from setupRefresh runs
 * startLoadThread, whose thread calls requestCourses. That request runs on the io scheduler, and
 * its results are handled on the main thread by ending the refresh and replacing the adapter's
 * list. Pending subscriptions live in requestDisposables and are cleared in onDestroyView ahead of
 * unbinding the views. The courses field and the adapter refer to the same list, which the click
 * handler relies on.
 */
package cn.syvedor.gitchat.features.csdncontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.chatAndCouresFragment.adapter.LessonRecyleViewAdapter;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.courseDetails.bean.CoursesInfoBean;
import cn.syvedor.gitchat.features.csdncontent.bean.CsdnCoursesListBean;
import cn.syvedor.gitchat.features.main.MainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/*
CSDN课程
 */
public class CSDNCourseFragment extends BaseFragment {

    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Adapter for courses; each new list comes in through setNewData in onNext.
     */
    private LessonRecyleViewAdapter adapter;
    private Unbinder unbinder;
    /**
     * Indexed by item position in the click handler, so it must match the adapter's data.
     */
    private ArrayList<CoursesInfoBean> courses;
    /**
     * Disposables for in-flight requests; clear() keeps it reusable across refreshes, unlike
     * dispose().
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_classify;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        //自动加载
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
        setupRefresh();
    }


    @Override
    public void initData() {
        courses = new ArrayList<>();
        // Span count 1 makes the grid a plain vertical list.
        rvChat.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        //注册列表单项布局
        adapter = new LessonRecyleViewAdapter(R.layout.item_coures_my, courses);
        rvChat.setAdapter(adapter);
        adapter.bindToRecyclerView(rvChat);
        // Displayed whenever courses is empty, for example before the first response arrives.
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到课程详情
                courses.get(position).getIsSubscribed();
                // Only the id and a fixed "from" marker are passed; ColumnActivity receives them
                // inside the "data" Bundle extra.
                String id=courses.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("from", "添加专栏");

                Intent intent;
                intent = new Intent(getContext(), ColumnActivity.class);
                // Two keys are always put above, so size() is 2 here and the extra is always
                // attached.
                if (bundle.size() != 0) {
                    intent.putExtra("data", bundle);
                }
                startActivity(intent);
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, views);
        return views;
    }

    @Override
    public void onDestroyView() {
        // Disposing first means no late onNext or onError runs against views that unbind is about
        // to null.
        requestDisposables.clear();
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void startLoadThread() {
        // The thread only subscribes; the request runs on Schedulers.io and the callbacks on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestCourses();
            }
        }).start();
    }


    private View createEmptyView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent and no attachment: the adapter places this view itself.
        View emptyView = inflater.inflate(R.layout.item_empty, null, false);
        return emptyView;
    }



    /**
     * 加载课程列表数据
     */
    private void requestCourses() {
        // Uses io for the network call and the main thread for the callbacks, since they update
        // refreshLayout and the adapter.
        ApiClientHolder.getApi(MainActivity.TAG).getCsdnCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CsdnCoursesListBean>() {
                    @Override
                    public void onNext(CsdnCoursesListBean bean) {
                        //刷新结束
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // A failed response returns after the refresh-end call above, and the
                        // list keeps its old contents.
                        if (ResponseHelper.isFailed(getContext(), bean)) return;
                        // Two levels of wrapper are unwrapped to reach the list; courses is
                        // reassigned so clicks index into what the adapter now shows.
                        courses  = (ArrayList<CoursesInfoBean>) bean.getData().getData();
                        adapter.setNewData(courses);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //刷新结束
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // Errors leave the current list in place and only notify the user.
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so onDestroyView can cancel a request still in flight.
                        requestDisposables.add(d);
                    }
                });
    }




    /**
     * Load-more is off because every load fetches and replaces the full list.
     */
    private void setupRefresh() {
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startLoadThread();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }
}
