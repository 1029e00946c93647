/*
 * Connects the footer row holder of ColumnAdapter to its layout. The constructor looks up thirteen
 * views in the inflated row by id and stores each one in the holder's public field, and unbind
 * clears them again. ButterKnife.bind in the holder's constructor creates this object, so every
 * lookup runs once each time a holder is created. The binding keeps the holder in target between
 * the two calls, and because unbind nulls target first, a second unbind finds null and throws.
 */
package cn.syvedor.gitchat.features.courseDetails.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ColumnAdapter$ViewHolderFoot_ViewBinding implements Unbinder {
  private ColumnAdapter.ViewHolderFoot target;

  @UiThread
  public ColumnAdapter$ViewHolderFoot_ViewBinding(ColumnAdapter.ViewHolderFoot target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view has a different
    // type, and the quoted field name appears in the message, so the footer layout must contain
    // all thirteen ids.
    target.rlLine1 = Utils.findRequiredViewAsType(source, R.id.rl_line1, "field 'rlLine1'", RelativeLayout.class);
    target.rlLine2 = Utils.findRequiredViewAsType(source, R.id.rl_line2, "field 'rlLine2'", RelativeLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    // The two underline views are kept as plain View, so only their presence is checked, not their
    // type.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.rvCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_catalogue, "field 'rvCatalogue'", RecyclerView.class);
    target.rlIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.rlIntroduce2 = Utils.findRequiredViewAsType(source, R.id.rl_introduce2, "field 'rlIntroduce2'", RelativeLayout.class);
    target.webviewContextdetail = Utils.findRequiredViewAsType(source, R.id.webview__context_detail, "field 'webviewContextdetail'", WebView.class);
    target.tvAuthorDetails = Utils.findRequiredViewAsType(source, R.id.tv_author_details, "field 'tvAuthorDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the holder to a local before clearing target lets the fields below be nulled while
    // the binding already counts as cleared.
    ColumnAdapter.ViewHolderFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views reachable through
    // the binding.
    target.rlLine1 = null;
    target.rlLine2 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.line1 = null;
    target.line2 = null;
    target.rvCatalogue = null;
    target.rlIntroduce = null;
    target.ivHead = null;
    target.tvAuthorName = null;
    target.rlIntroduce2 = null;
    target.webviewContextdetail = null;
    target.tvAuthorDetails = null;
  }
}
