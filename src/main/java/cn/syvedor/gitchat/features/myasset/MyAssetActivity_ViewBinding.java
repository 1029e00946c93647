/*
 * Connects MyAssetActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id in source and casts it into the matching public field of the target. For
 * the four clickable views it installs a listener that calls onViewClicked and keeps each view so
 * unbind can detach it. unbind clears every field and listener and can run only once per binding.
 */
package cn.syvedor.gitchat.features.myasset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAssetActivity_ViewBinding implements Unbinder {
  private MyAssetActivity target;

  private View ivBackView;
  private View rlChatTabView;
  private View rlCourseTabView;
  private View tvcsdnView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public MyAssetActivity_ViewBinding(MyAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssetActivity_ViewBinding(final MyAssetActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeadle11 = Utils.findRequiredViewAsType(source, R.id.rl_headle11, "field 'rlHeadle11'", RelativeLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    // lineChat is declared as a plain View, so no cast is needed.
    target.lineChat = Utils.findRequiredView(source, R.id.line_chat, "field 'lineChat'");
    view = Utils.findRequiredView(source, R.id.rl_chat_tab, "field 'rlChatTab' and method 'onViewClicked'");
    target.rlChatTab = Utils.castView(view, R.id.rl_chat_tab, "field 'rlChatTab'", RelativeLayout.class);
    rlChatTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.lineCourse = Utils.findRequiredView(source, R.id.line_course, "field 'lineCourse'");
    view = Utils.findRequiredView(source, R.id.rl_course_tab, "field 'rlCourseTab' and method 'onViewClicked'");
    target.rlCourseTab = Utils.castView(view, R.id.rl_course_tab, "field 'rlCourseTab'", RelativeLayout.class);
    rlCourseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFakell = Utils.findRequiredViewAsType(source, R.id.ll_fakell, "field 'llFakell'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvcsdn, "field 'tvcsdn' and method 'onViewClicked'");
    target.tvcsdn = Utils.castView(view, R.id.tvcsdn, "field 'tvcsdn'", TextView.class);
    tvcsdnView = view;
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
    MyAssetActivity target = this.target;
    // target is cleared first, so a second unbind fails at this check and never reaches the field
    // and listener cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivBack = null;
    target.rlHeadle11 = null;
    target.tvChat = null;
    target.lineChat = null;
    target.rlChatTab = null;
    target.tvCourse = null;
    target.lineCourse = null;
    target.rlCourseTab = null;
    target.llFakell = null;
    target.viewpager = null;
    target.tvcsdn = null;

    // Removing the listeners drops their references to the activity, so these views no longer hold
    // it through the click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlChatTabView.setOnClickListener(null);
    rlChatTabView = null;
    rlCourseTabView.setOnClickListener(null);
    rlCourseTabView = null;
    tvcsdnView.setOnClickListener(null);
    tvcsdnView = null;
  }
}
