/*
 * Builds the column section's tab strip and its pages from the tab list response. loadTabs fetches
 * the list on an IO thread and, on the main thread, creates one ColumRecycleViewFragment per tab
 * with that tab's id as its group. A ScrollIndicatorView and a ViewPager share one
 * IndicatorViewPager. CourseTabAdapter labels the tabs and ChatAndColumViewpageAdapter supplies
 * the pages in the same order, so tab i opens page i. The views come from the ButterKnife binding
 * made in onCreateView, and onDestroyView cancels the pending request before unbinding so a late
 * response does not reach the cleared fields.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.chatAndCouresFragment.adapter.ChatAndColumViewpageAdapter;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListItemBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListStatusBean;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import unnamed.CourseTabAdapter;
import io.reactivex.disposables.Disposable;
import unnamed.ResponseHelper;
import io.reactivex.schedulers.Schedulers;

public class ColumsListFragment extends BaseFragment {

    public Unbinder unbinder;
    @BindView(R.id.vp_title_coures)
    public ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.vp_coures)
    public ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    public String tag = "ColumsListFragment";
    /**
     * Child manager of this fragment, so the page fragments live inside it.
     */
    private FragmentManager fragmentManager;
    private ChatAndColumViewpageAdapter adapter;
    /**
     * Handle of the tab request, cancelled in onDestroyView.
     */
    private Disposable disposable;

    /**
     * The arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static ColumsListFragment newInstance() {
        Bundle bundle = new Bundle();
        ColumsListFragment fragment = new ColumsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coures_list;
    }

    @Override
    public void initListener() {
        this.loadTabs();
    }

    private void loadTabs() {
        // Same tab list request as the chat section, but the reply is used as returned, with no
        // entry inserted.
        ApiClientHolder.getApi(tag).getChatTabList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatTabListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ChatTabListBean bean) {
                        // Error replies are left to ResponseHelper and leave the strip and the
                        // pager untouched.
                        if (ResponseHelper.isError(getContext(), bean)) {
                            return;
                        }
                        // A reply without a list also builds no tabs.
                        if (bean.getData() == null || bean.getData().getData() == null) {
                            return;
                        }
                        OnTransitionTextListener transitionListener = new OnTransitionTextListener().setColor(0xFF333742, 0xFF989CA8);
                        scrollIndicatorView.setOnTransitionListener(transitionListener);
                        // Built for each response; it joins the strip and the pager so that moving
                        // one moves the other.
                        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
                        //获取数据集合
                        ArrayList<ChatTabListItemBean> data = (ArrayList<ChatTabListItemBean>) bean.getData().getData();
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        // The cast above needs the list to be an ArrayList; each entry yields one
                        // page, so five tabs give five pages.
                        for (int i = 0; i < data.size(); i++) {
                            // newInstance passes no group; the id is set on the instance right
                            // after it is created.
                            ColumRecycleViewFragment fragment = ColumRecycleViewFragment.newInstance();
                            //设置分组id
                            fragment.setGroupId(data.get(i).getId());
                            fragments.add(fragment);
                        }
                        // The tab adapter gets the same data list, so label i matches page i; the
                        // offscreen limit of 1 below keeps one page on each side of the current
                        // one alive.
                        indicatorViewPager.setAdapter(new CourseTabAdapter(getContext(), data));
                        //开启缓存
                        viewPager.setOffscreenPageLimit(1);
                        //准备viewpager数据，子Fragment的Manager  将作为参数，fragment集合
                        fragmentManager = getChildFragmentManager();
                        // The child fragment manager fetched above requires the fragment to
                        // still be attached when the response arrives.
                        adapter = new ChatAndColumViewpageAdapter<>(fragmentManager, fragments);
                        viewPager.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view from super, so it has to come after it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first keeps a late reply from using views that unbind is about to set to
        // null.
        if (disposable != null) {
            disposable.dispose();
        }
        // unbind may run once per binding; another call throws.
        unbinder.unbind();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    /**
     * Android recreates fragments through this no-argument constructor.
     */
    public ColumsListFragment() {
    }
}
