/*
 * Connects GitChatListFragment to its inflated layout. The constructor looks up each view by id in
 * the source view and stores it in the fragment's public fields. Four of those views get click
 * listeners that forward to the fragment's onViewClicked, and references to them are kept. unbind
 * clears the fields and removes those listeners, and it can run only once per binding.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class GitChatListFragment_ViewBinding implements Unbinder {
  private GitChatListFragment target;

  private View tabChatClickView;

  private View tabCouresClickView;

  private View searchClickView;

  private View upNewColumnClickView;

  @UiThread
  public GitChatListFragment_ViewBinding(final GitChatListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tabChatTv = Utils.findRequiredViewAsType(source, R.id.tab_chat_tv, "field 'tabChatTv'", TextView.class);
    target.tabChatIv = Utils.findRequiredViewAsType(source, R.id.tab_chat_iv, "field 'tabChatIv'", ImageView.class);
    // Each clickable view is kept in its own field so that unbind can detach its listener after
    // the fragment's fields are nulled.
    view = Utils.findRequiredView(source, R.id.tab_chat, "field 'tabChat' and method 'onViewClicked'");
    target.tabChat = Utils.castView(view, R.id.tab_chat, "field 'tabChat'", LinearLayout.class);
    tabChatClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the
    // clicked view to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabCouresTv = Utils.findRequiredViewAsType(source, R.id.tab_coures_tv, "field 'tabCouresTv'", TextView.class);
    target.tabCouresIv = Utils.findRequiredViewAsType(source, R.id.tab_coures_iv, "field 'tabCouresIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_coures, "field 'tabCoures' and method 'onViewClicked'");
    target.tabCoures = Utils.castView(view, R.id.tab_coures, "field 'tabCoures'", LinearLayout.class);
    tabCouresClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flGitchat = Utils.findRequiredViewAsType(source, R.id.fl_gitchat, "field 'flGitchat'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_new_column, "field 'ivUpNewColumn' and method 'onViewClicked'");
    target.ivUpNewColumn = Utils.castView(view, R.id.iv_up_new_column, "field 'ivUpNewColumn'", ImageView.class);
    upNewColumnClickView = view;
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
    GitChatListFragment target = this.target;
    // The target is cleared first, so a second call fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabChatTv = null;
    target.tabChatIv = null;
    target.tabChat = null;
    target.tabCouresTv = null;
    target.tabCouresIv = null;
    target.tabCoures = null;
    target.flGitchat = null;
    target.ivSearch = null;
    target.ivUpNewColumn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    tabChatClickView.setOnClickListener(null);
    tabChatClickView = null;
    tabCouresClickView.setOnClickListener(null);
    tabCouresClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    upNewColumnClickView.setOnClickListener(null);
    upNewColumnClickView = null;
  }
}
