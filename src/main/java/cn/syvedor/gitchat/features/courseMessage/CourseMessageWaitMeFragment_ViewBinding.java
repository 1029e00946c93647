/*
 * Connects the fragment's RecyclerView field to its view and later clears it. The constructor
 * finds R.id.recycleViewrecycleView in the inflated view and assigns it to the target; unbind sets
 * that field to null and forgets the target.
 */
package cn.syvedor.gitchat.features.courseMessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class CourseMessageWaitMeFragment_ViewBinding implements Unbinder {
  private CourseMessageWaitMeFragment target;

  @UiThread
  public CourseMessageWaitMeFragment_ViewBinding(CourseMessageWaitMeFragment target, View source) {
    this.target = target;

    target.recycleViewrecycleView = Utils.findRequiredViewAsType(source, R.id.recycleViewrecycleView, "field 'recycleViewrecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMessageWaitMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above and throws.
    this.target = null;

    target.recycleViewrecycleView = null;
  }
}
