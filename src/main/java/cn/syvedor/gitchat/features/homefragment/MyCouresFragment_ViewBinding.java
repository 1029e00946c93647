/*
 * Holds the ButterKnife bindings for MyCouresFragment: the constructor looks up rv_coures and
 * refreshLayout in the given root and assigns them to the fragment's public fields, failing if
 * either is missing or of another type, and unbind sets both fields back to null.
 */
package cn.syvedor.gitchat.features.homefragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MyCouresFragment_ViewBinding implements Unbinder {
    private MyCouresFragment target;

    @UiThread
    public MyCouresFragment_ViewBinding(MyCouresFragment target, View source) {
        this.target = target;

        target.rvCoures = Utils.findRequiredViewAsType(source, R.id.rv_coures, "field 'rvCoures'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouresFragment target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCoures = null;
        target.refreshLayout = null;
    }
}
