/*
 * Wires a CourseMessageActivity to its layout: it assigns the title, tab layout and pager fields,
 * routes clicks on the three return buttons to onViewClicked, and undoes all of it in unbind.
 */
package cn.syvedor.gitchat.features.courseMessage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.view.MyTabLayout.TabLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CourseMessageActivity_ViewBinding implements Unbinder {
    private CourseMessageActivity target;

    /**
     * Kept so unbind can detach the click listeners set on them.
     */
    private View legacyReturnView;
    private View closeReturnView;
    private View openReturnView;

    @UiThread
    public CourseMessageActivity_ViewBinding(CourseMessageActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseMessageActivity_ViewBinding(final CourseMessageActivity target, View source) {
        this.target = target;

        target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
        target.headerTvTitleClose = Utils.findRequiredViewAsType(source, R.id.header_tv_title_close, "field 'headerTvTitleClose'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        legacyReturnView = Utils.findRequiredView(source, R.id.header_iv_return, "method 'onViewClicked'");
        // ButterKnife's debouncing listener filters rapid clicks before onViewClicked applies its
        // own 1000 ms check.
        legacyReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        closeReturnView = Utils.findRequiredView(source, R.id.header_iv_return_close, "method 'onViewClicked'");
        closeReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        openReturnView = Utils.findRequiredView(source, R.id.header_iv_return_open, "method 'onViewClicked'");
        openReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseMessageActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTvTitle = null;
        target.headerTvTitleClose = null;
        target.mTabLayout = null;
        target.vp = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // listener classes.
        legacyReturnView.setOnClickListener(null);
        legacyReturnView = null;
        closeReturnView.setOnClickListener(null);
        closeReturnView = null;
        openReturnView.setOnClickListener(null);
        openReturnView = null;
    }
}
