/*
 * Binds the RecyclerView field of a ChickenLegFragment for the ButterKnife bind call in its
 * onCreateView, and clears it again on unbind.
 */
package cn.syvedor.gitchat.features.courseMessage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;

public class ChickenLegFragment_ViewBinding implements Unbinder {
    private ChickenLegFragment target;

    @UiThread
    public ChickenLegFragment_ViewBinding(ChickenLegFragment target, View source) {
        this.target = target;

        // Fails if the layout has no view with this id or the view is not a RecyclerView.
        target.recycleViewrecycleView = Utils.findRequiredViewAsType(source, R.id.recycleViewrecycleView, "field 'recycleViewrecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChickenLegFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleViewrecycleView = null;
    }
}
