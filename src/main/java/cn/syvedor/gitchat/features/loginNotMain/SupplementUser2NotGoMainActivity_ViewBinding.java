/*
 * Connects the activity's last and next buttons to its onViewClicked handler and disconnects them
 * again. The constructor finds both views under the given root, keeps them in fields, and gives
 * each a debouncing listener that forwards the clicked view. unbind then removes the listeners and
 * clears the fields, and target is nulled so that a second unbind throws.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SupplementUser2NotGoMainActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private SupplementUser2NotGoMainActivity target;
    private View lastView;
    private View nextView;

    @UiThread public SupplementUser2NotGoMainActivity_ViewBinding(
            SupplementUser2NotGoMainActivity activity) {
        // When no root is given, views are searched under the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread public SupplementUser2NotGoMainActivity_ViewBinding(
            final SupplementUser2NotGoMainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent, with a message naming the onViewClicked method.
        view = Utils.findRequiredView(source, R.id.last, "method 'onViewClicked'");
        lastView = view;
        // The activity applies its own one-second check on top of this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override @CallSuper public  void unbind() {
        SupplementUser2NotGoMainActivity target = this.target;
        // A second call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the fields are cleared, so neither button still calls into
        // the activity.
        lastView.setOnClickListener(null);
        lastView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
