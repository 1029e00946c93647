/*
 * Binds and releases the two equity containers of a BigVipAdapter.ViewHolder2 in the same way as
 * the first holder's binding: the constructor looks each id up under the source view with a type
 * check, and unbind nulls both fields once.
 */
package cn.syvedor.gitchat.features.vip.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class BigVipAdapter$ViewHolder2_ViewBinding implements Unbinder {
    private BigVipAdapter.ViewHolder2 target;

    @UiThread
    public BigVipAdapter$ViewHolder2_ViewBinding(BigVipAdapter.ViewHolder2 target, View source) {
        this.target = target;

        target.llBigvipEquity = Utils.findRequiredViewAsType(source, R.id.ll_bigvip_equity, "field 'llBigvipEquity'", LinearLayout.class);
        target.llChatvipEquity = Utils.findRequiredViewAsType(source, R.id.ll_chatvip_equity, "field 'llChatvipEquity'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigVipAdapter.ViewHolder2 target = this.target;
        // A repeated call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBigvipEquity = null;
        target.llChatvipEquity = null;
    }
}
