/*
 * Wires CSDNContentActivity's tab views and ViewPager into its public fields and routes clicks on
 * the two tab containers and a back view to onViewClicked, which tells them apart by view id. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind then
 * clears both those fields and the activity's fields, and may run only once.
 */
package cn.syvedor.gitchat.features.csdncontent;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/*
 CSDNContentActivity.java的binding
  */
public class CSDNContentActivity_ViewBinding implements Unbinder {
    private CSDNContentActivity target;

    /**
     * Views that carry click listeners, held only so unbind can remove them.
     */
    private View courseTabView;
    private View articleTabView;
    private View backView;

    @UiThread
    public CSDNContentActivity_ViewBinding(CSDNContentActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CSDNContentActivity_ViewBinding(final CSDNContentActivity target, View source) {
        this.target = target;

        target.tvcourseTab = Utils.findRequiredViewAsType(source, R.id.tv_course_tab, "field 'tvcourseTab'", TextView.class);
        View view;
        // The error text names both the field and the method, since a missing view breaks both.
        view = Utils.findRequiredView(source, R.id.rl_course_tab, "field 'rlcourseTab' and method 'onViewClicked'");
        target.rlcourseTab = Utils.castView(view, R.id.rl_course_tab, "field 'rlcourseTab'", RelativeLayout.class);
        courseTabView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvarticleTab = Utils.findRequiredViewAsType(source, R.id.tv_article_tab, "field 'tvarticleTab'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_article_tab, "field 'rlarticleTab' and method 'onViewClicked'");
        target.rlarticleTab = Utils.castView(view, R.id.rl_article_tab, "field 'rlarticleTab'", RelativeLayout.class);
        articleTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // This view gets a listener only and no field on the activity, so backView is the sole
        // reference kept to it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CSDNContentActivity target = this.target;
        // A repeated unbind throws instead of failing on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvcourseTab = null;
        target.rlcourseTab = null;
        target.tvarticleTab = null;
        target.rlarticleTab = null;
        target.viewpager = null;

        // Removing listeners drops their references to the activity, which each anonymous listener
        // captures as target.
        courseTabView.setOnClickListener(null);
        courseTabView = null;
        articleTabView.setOnClickListener(null);
        articleTabView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
