/*
 * Shows the user's column order records as a one-column list with pull-to-refresh, and opens
 * either the reader or the column page when an entry is tapped. loadCourses fetches the records on
 * an IO thread, delivers them on the main thread, and swaps them into the courses list that the
 * adapter also displays. initData starts the first load, the refresh listener starts later ones,
 * and onResume asks for one refresh after a login. Click handlers index courses by adapter
 * position, so courses and the adapter must hold the same list. ButterKnife binds the two views in
 * onCreateView and clears them in onDestroyView, which is why the load callbacks test
 * refreshLayout for null.
 */
package cn.syvedor.gitchat.features.homefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.homefragment.adapter.HomeDataAdapter;
import cn.syvedor.gitchat.features.homefragment.bean.ColumnOrderRecordListBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.myasset.MyAssetActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;

public class MyCouresFragment extends BaseFragmentLazy {

    @BindView(R.id.rv_coures)
    public RecyclerView rvCoures;
    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Counts every onResume call; it is only read by the refresh check in onResume.
     */
    private int resumeCount = 0;
    /**
     * Number of refreshes onResume has started since the user was last seen logged out; once it is
     * 1, no further login refresh is started.
     */
    private int refreshCount = 0;

    private HomeDataAdapter adapter;

    /**
     * Backing list shared with the adapter: loadCourses replaces it and hands the same object to
     * setNewData, so a position from a click listener indexes the row that was drawn.
     */
    private ArrayList<ColumnOrderRecordListBean.ColumnOrderRecordListStatusBean.ColumnOrderRecordListInfoBean> courses;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_part_classify;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // The first load is started directly, before setupRefresh attaches the listener that
        // handles later pulls.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
            loadCourses();
        }
        setupRefresh();
    }

    private void loadCourses() {
        ApiClientHolder.getApi(MainActivity.TAG).getColumnOrderRecords().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ColumnOrderRecordListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ColumnOrderRecordListBean data) {
                        // The spinner is stopped before the error check, so it stops whether or
                        // not the response is accepted; the null test covers a response that
                        // arrives after onDestroyView has unbound the view.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // When handleError reports a problem by returning true, courses and the
                        // adapter keep their previous rows.
                        if (ResponseHelper.handleError(getContext(), data)) {
                            return;
                        }
                        // The payload list is cast to ArrayList and becomes the new shared list;
                        // adapter must already exist by now, which initViews arranges.
                        courses = (ArrayList<ColumnOrderRecordListBean.ColumnOrderRecordListStatusBean.ColumnOrderRecordListInfoBean>) data.getData().getData();
                        adapter.setNewData(courses);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure leaves the list unchanged; it only stops
                        // the spinner and shows a toast.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void initViews() {
        courses = new ArrayList<>();
        // A span count of 1 lays the grid out as a single column.
        rvCoures.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new HomeDataAdapter(R.layout.item_new_course, courses);
        rvCoures.setAdapter(adapter);
        // Binding first lets the layout-id overload of setEmptyView inflate the empty view against
        // this RecyclerView; getEmptyView then returns it for the text and button lookups.
        adapter.bindToRecyclerView(rvCoures);
        adapter.setEmptyView(R.layout.item_empty_learning);
        View emptyView = adapter.getEmptyView();
        TextView tvText = (TextView) emptyView.findViewById(R.id.tv_text);
        tvText.setText("还没有专栏哦 选择合适的专栏~");
        Button btSee = (Button) emptyView.findViewById(R.id.bt_see);
        btSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCoursesUpdated();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Inside MyAssetActivity the button is hidden, so its handler, which casts the host to
        // MainActivity, cannot be reached there.
        if (getActivity() instanceof MyAssetActivity) {
            btSee.setVisibility(View.GONE);
        }

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on ll_in, the view HomeDataAdapter registers for child clicks, are handled
            // here.
            if (view.getId() == R.id.ll_in) {
                Intent intent2Activity = new Intent(getContext(), LearningActivityKt.class);
                Bundle b = new Bundle();
                String aid = courses.get(position).getColumn().getId() + "";
                // sid stays "0" when the column has no current topic. Example: column id 42 with
                // current topic id 7 sends aid "42" and sid "7" in the "DATA" bundle to the
                // reader; with no topic, sid "0" routes to ColumnActivity with id "42" instead.
                String sid = "0";
                if (courses.get(position).getColumn().getCurrent_topic() != null) {
                    sid = courses.get(position).getColumn().getCurrent_topic().getId() + "";
                }
                // without a current topic the column page is opened instead of the reader
                if (TextUtils.isEmpty(sid) || sid.equals("0")) {
                    String columnId = courses.get(position).getColumn().getId() + "";

                    Intent intent = new Intent(getContext(), ColumnActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", columnId);
                    bundle.putString("from", "首页专栏推荐");
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);

                } else {
                    b.putString("aid", aid);
                    b.putString("sid", sid);
                    intent2Activity.putExtra("DATA", b);
                    getContext().startActivity(intent2Activity);
                }


            }
        });
        // A tap elsewhere on a row always opens the column page, with the same "data" bundle keys
        // as the no-topic branch above.
        adapter.setOnItemClickListener((adapter, view, position) -> {

                String columnId = courses.get(position).getColumn().getId() + "";

                Intent intent = new Intent(getContext(), ColumnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", columnId);
                bundle.putString("from", "首页专栏推荐");
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);


        });

    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        // Load-more is off; the list is only ever replaced as a whole by a refresh.
        refreshLayout.setEnableLoadMore(false);
    }

    private void onRefresh(RefreshLayout layout) {
        // When logged out, nothing is loaded, but finishRefresh() is still called, just as after
        // a finished load.
        if (!cn.syvedor.gitchat.util.UserUtilsKt.isLogi()) {
            String tag = MainActivity.TAG;
            refreshLayout.finishRefresh();
        } else {
            loadCourses();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvCoures and refreshLayout to the root built by the base class; the returned
        // Unbinder is released in onDestroyView, which sets both fields back to null.
        unbinder = ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void notifyCoursesUpdated() {
        // Sends a broadcast with this action, then switches the host to tab 10; the cast requires
        // the host to be MainActivity.
        Intent intent = new Intent("gitchat.coures.notify");
        context.sendBroadcast(intent);
        ((MainActivity) getActivity()).selectTab(10);
    }


    @Override
    public void onResume() {
        resumeCount++;
        // refresh once after a login that asked for it
        if (cn.syvedor.gitchat.util.UserUtilsKt.isLogi() &&
                cn.syvedor.gitchat.util.UserUtilsKt.getLoginNeedRefersh()) {
            // refreshCount limits this to one autoRefresh per login, since the login-refresh flag
            // is not cleared here.
            if (refreshCount == 0) {
                if (resumeCount >= 1) {
                    refreshCount++;
                    refreshLayout.autoRefresh();
                }
            }

        }
        // Seeing the user logged out resets the limit, so the next login that asks for a refresh
        // gets one.
        if (!cn.syvedor.gitchat.util.UserUtilsKt.isLogi()) {
            refreshCount = 0;
        }

        super.onResume();

    }
}
