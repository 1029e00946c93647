/*
 * Binds a ChatDetailsActivity's views into its fields and sends clicks from four views to its
 * onViewClicked(View) handler. The constructor looks up each required view by id under a source
 * view and casts it into the target's field. It also keeps its own references to the four
 * clickable views so that unbind can detach their listeners. unbind clears the target's fields,
 * removes those listeners and drops every reference, and it may run only once per binding.
 */
package cn.syvedor.gitchat.features.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ChatDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the binding has already been
     * cleared.
     */
    private ChatDetailsActivity target;

    /**
     * Kept only so that unbind can remove the click listener from ll1; the same holds for the
     * three fields below.
     */
    private View ll1View;
    private View ll2View;
    private View ivBackView;
    private View extraView;

    @UiThread
    public ChatDetailsActivity_ViewBinding(ChatDetailsActivity target) {
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatDetailsActivity_ViewBinding(final ChatDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is by resource id with a required type; the quoted text names the field in
        // the error if the view is missing or has the wrong class.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvTitleActivity = Utils.findRequiredViewAsType(source, R.id.tv_title_activity, "field 'tvTitleActivity'", TextView.class);
        target.tvBt1 = Utils.findRequiredViewAsType(source, R.id.tv_bt1, "field 'tvBt1'", TextView.class);
        target.tvBt2 = Utils.findRequiredViewAsType(source, R.id.tv_bt2, "field 'tvBt2'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.ll_white = Utils.findRequiredViewAsType(source, R.id.ll_white, "field 'll_white'", LinearLayout.class);
        // ll1 serves as both a field and a click source, so one lookup fills the field and also
        // the reference that unbind needs.
        view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
        ll1View = view;
        // Every listener passes the clicked view to the one onViewClicked(View) method, which has
        // to tell the four sources apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
        ll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and share icons have no field on the target; the binding holds only their click
        // listeners and the references to them.
        view = Utils.findRequiredView(source, R.id.iv_back_activity, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_activity, "method 'onViewClicked'");
        extraView = view;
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
        ChatDetailsActivity target = this.target;
        // A second call finds target already null and throws here, which makes unbind a one-time
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvTitleActivity = null;
        target.tvBt1 = null;
        target.tvBt2 = null;
        target.rlBottom = null;
        target.ll_white = null;
        target.ll1 = null;
        target.ll2 = null;
        // Removing the listeners stops these views from keeping the anonymous listeners, and
        // through them the activity, reachable after unbinding.
        ll1View.setOnClickListener(null);
        ll1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        extraView.setOnClickListener(null);
        extraView = null;
    }
}
