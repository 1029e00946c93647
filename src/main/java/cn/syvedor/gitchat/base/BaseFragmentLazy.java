/*
 * Defers a ViewPager page's first load until it both has a view and is visible: onViewCreated,
 * setUserVisibleHint(true) and onHiddenChanged(false) all call loadOnce, which runs the four lazy
 * hooks the first time viewCreated holds. The flags belong to the instance, and lazyLoaded is
 * never reset, so a page whose view is destroyed and rebuilt does not run the lazy hooks again.
 */
package cn.syvedor.gitchat.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * BaseFragment for pages of a ViewPager: the view-setup hooks run once the views are bound, before
 * initData; the lazy hooks run once, the first time the page is visible to the user.
 */
public abstract class BaseFragmentLazy extends BaseFragment {
    private boolean viewCreated = false;
    private boolean lazyLoaded = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews();
        initWidgets();
        initAdapter();
        initRecyclerView();
        setListeners();
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // The visibility hint is true unless a pager has set it false, so a fragment outside a
        // pager loads here unless it is hidden.
        if (getUserVisibleHint() && !isHidden()) {
            loadOnce();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is dropped by loadOnce; onViewCreated then
        // loads, because the hint is true by that time.
        if (isVisibleToUser) {
            loadOnce();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadOnce();
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    private void loadOnce() {
        if (!viewCreated || lazyLoaded) {
            return;
        }
        lazyLoaded = true;
        onLazyInit();
        lazyLoad();
        firstLoad();
        onFragmentVisible();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    public void initViews() {
    }

    public void initWidgets() {
    }

    public void initAdapter() {
    }

    public void initRecyclerView() {
    }

    public void setListeners() {
    }

    public void onLazyInit() {
    }

    public void lazyLoad() {
    }

    public void firstLoad() {
    }

    public void onFragmentVisible() {
    }
}
