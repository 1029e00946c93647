/*
 * Binds AllBooksFragment's rvChat and refreshLayout from the given root view, requiring each id to
 * exist with the expected type, and nulls both fields again on unbind.
 */
package cn.syvedor.gitchat.features.book.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AllBooksFragment_ViewBinding implements Unbinder {
    private AllBooksFragment target;

    @UiThread
    public AllBooksFragment_ViewBinding(AllBooksFragment target, View source) {
        this.target = target;

        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllBooksFragment target = this.target;
        // target is cleared on the first unbind, so a second call fails immediately instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChat = null;
        target.refreshLayout = null;
    }
}
