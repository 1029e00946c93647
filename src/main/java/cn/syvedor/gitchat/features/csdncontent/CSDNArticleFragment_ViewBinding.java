/*
 * Fills CSDNArticleFragment's rvChat and refreshLayout fields from a view hierarchy and clears
 * them on unbind; the fragment obtains it through ButterKnife.bind and keeps it as its Unbinder.
 */
package cn.syvedor.gitchat.features.csdncontent;

import cn.syvedor.gitchat.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class CSDNArticleFragment_ViewBinding implements Unbinder {
    private CSDNArticleFragment target;

    @UiThread
    public CSDNArticleFragment_ViewBinding(CSDNArticleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails fast if the id is missing or of another type, rather than
        // leaving the field null.
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CSDNArticleFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChat = null;
        target.refreshLayout = null;
    }
}
