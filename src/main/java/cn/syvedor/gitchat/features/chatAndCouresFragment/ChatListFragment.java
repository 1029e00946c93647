/*
 * Shows the chat tab strip and its pages. loadTabs requests the tab list on an IO thread, then on
 * the main thread puts a recommendation entry in front and passes the list to setupTabs. setupTabs
 * builds one ChatRecycleViewFragment per tab, each given that tab's id, and attaches a
 * ScrollIndicatorView and a ViewPager to one IndicatorViewPager so tab i and page i stay in step.
 * The views come from the ButterKnife binding made in onCreateView. onDestroyView cancels the
 * pending request before unbinding, because unbind sets the view fields to null and a late
 * response would otherwise touch them.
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
import unnamed.ChatTabIndicatorAdapter;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import io.reactivex.disposables.Disposable;
import unnamed.ResponseHelper;
import io.reactivex.schedulers.Schedulers;

public class ChatListFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; unbind sets scrollIndicatorView and
     * viewPager back to null.
     */
    public Unbinder unbinder;
    @BindView(R.id.vp_title_chat)
    public ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.vp_chat_chat)
    public ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    public String tag = "ChatListFragment";
    private ChatTabIndicatorAdapter indicatorAdapter;
    /**
     * Server tabs with the recommendation entry at index 0; its order fixes both the tab order and
     * the page order.
     */
    private ArrayList<ChatTabListItemBean> tabItems;
    private ChatAndColumViewpageAdapter adapter;
    /**
     * Handle of the tab request, held so onDestroyView can cancel it.
     */
    private Disposable disposable;

    /**
     * The arguments are an empty Bundle; no values pass through it.
     */
    public static ChatListFragment newInstance() {
        Bundle bundle = new Bundle();
        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    public void initListener() {

        this.loadTabs();
    }

    private void loadTabs() {
        // Responses are handled on the main thread because onNext changes views.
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
                        // Error replies are left to ResponseHelper and build no tabs.
                        if (ResponseHelper.isError(getContext(), bean)) {
                            return;
                        }
                        //为返回的标签列表增加推荐
                        // The inserted "推荐" item sits at index 0, so it becomes the first tab and
                        // the first page, and its id "999" becomes that page's tab id.
                        boolean ok =
                                bean.getData() != null && bean.getData().getData() != null;

                                if (ok && bean.getData().getData().size() >= 0){
                                    bean.getData().getData().add(0, new ChatTabListItemBean("999", "推荐"));
                                    // With three server tabs the list now holds four, so four tabs
                                    // and four pages are built; the insert needs the list to be
                                    // modifiable.
                                    setupTabs(bean);
                                }


                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    private void setupTabs(ChatTabListBean bean) {
        OnTransitionTextListener transitionListener = new OnTransitionTextListener().setColor(0xFF333742, 0xFF989CA8);
        scrollIndicatorView.setOnTransitionListener(transitionListener);
        // Links the strip and the pager, so selecting a tab or swiping a page moves the other.
        this.indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
//给指示器设置数据
        this.tabItems = (ArrayList<ChatTabListItemBean>) bean.getData().getData();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The cast above requires the response list to be an ArrayList; the loop makes one page
        // per entry, in list order.
        for (int i = 0; i < tabItems.size(); i++) {
            ChatRecycleViewFragment fragment = ChatRecycleViewFragment.newInstance();
            // Appending an empty string turns the id into the String that setCategoryId takes.
            fragment.setCategoryId(tabItems.get(i).getId() + "");
            fragments.add(fragment);
        }
//开启缓存
        viewPager.setOffscreenPageLimit(1);
//准备viewpgaer数据 子Fragment的Manager做参数，Fragment的集合
        FragmentManager fragmentManager = getChildFragmentManager();
        // The pages become children of this fragment through getChildFragmentManager, and
        // setOffscreenPageLimit(1) keeps one page on each side of the current one alive. The
        // indicator adapter reads the same tabItems list, so label i belongs to page i.
        indicatorAdapter = new ChatTabIndicatorAdapter(getContext(), tabItems);
//加载适配器
        indicatorViewPager.setAdapter(indicatorAdapter);
        // Pages are handed over in the same order as tabItems.
        adapter = new ChatAndColumViewpageAdapter<>(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super, so it must come after it; a view id missing
        // from the layout makes this call fail.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no request has been subscribed yet.
        if (disposable != null) {
            disposable.dispose();
        }
        // Runs once per binding; a second unbind throws.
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
    public ChatListFragment() {
    }


}
