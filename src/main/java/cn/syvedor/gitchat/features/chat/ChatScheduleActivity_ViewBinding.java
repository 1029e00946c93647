/*
 * Binds the two view fields of ChatScheduleActivity to the views with ids title and mRecycleView,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * unbind may run once; after it, both fields of the activity are null.
 */
package cn.syvedor.gitchat.features.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syvedor.gitchat.R;

public class ChatScheduleActivity_ViewBinding implements Unbinder {
  private ChatScheduleActivity target;

  @UiThread
  public ChatScheduleActivity_ViewBinding(ChatScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatScheduleActivity_ViewBinding(ChatScheduleActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatScheduleActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecycleView = null;
  }
}
