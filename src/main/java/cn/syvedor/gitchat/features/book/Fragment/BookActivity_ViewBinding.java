/*
 * Binds BookActivity's six annotated view fields from a source view and wires the return and next
 * views so their clicks reach onViewClicked through a debouncing listener. Each lookup requires
 * the id to exist and to have the expected type. unbind reverses this: it nulls the fields,
 * removes both click listeners and drops its own view references. It can run only once.
 */
package cn.syvedor.gitchat.features.book.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BookActivity_ViewBinding implements Unbinder {
    private BookActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View headerReturnView;
    private View nextButtonView;

    @UiThread
    public BookActivity_ViewBinding(BookActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookActivity_ViewBinding(final BookActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_iv_return, "field 'headerIvReturn' and method 'onViewClicked'");
        target.headerIvReturn = Utils.castView(view, R.id.header_iv_return, "field 'headerIvReturn'", ImageView.class);
        headerReturnView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerIvMore = Utils.findRequiredViewAsType(source, R.id.header_iv_more, "field 'headerIvMore'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextButtonView = view;
        // Same forwarding as for the return view. onViewClicked tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerIvReturn = null;
        target.headerIvMore = null;
        target.rlTop = null;
        target.rv = null;
        target.tvNext = null;
        target.rlBottom = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        headerReturnView.setOnClickListener(null);
        headerReturnView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
