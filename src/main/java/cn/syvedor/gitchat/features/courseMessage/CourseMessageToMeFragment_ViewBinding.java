/*
 * Binds and releases the fragment's RecyclerView field for ButterKnife. The constructor finds the
 * required view by id in the given root and assigns it, and unbind sets that field to null. unbind
 * works only once: the fragment reference is cleared on the first call, so any later call throws
 * IllegalStateException.
 */
package cn.syvedor.gitchat.features.courseMessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class CourseMessageToMeFragment_ViewBinding implements Unbinder {
    private CourseMessageToMeFragment fragment;

    @UiThread
    public CourseMessageToMeFragment_ViewBinding(CourseMessageToMeFragment fragment, View source) {
        this.fragment = fragment;

        fragment.recycleViewrecycleView = Utils.findRequiredViewAsType(source, R.id.recycleViewrecycleView, "field 'recycleViewrecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseMessageToMeFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.recycleViewrecycleView = null;
    }
}
