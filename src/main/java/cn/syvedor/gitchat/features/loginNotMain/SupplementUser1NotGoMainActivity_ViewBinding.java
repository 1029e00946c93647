/*
 * Binds the activity's layout views to its public fields and routes clicks on four views to
 * onViewClicked through debouncing listeners, as ButterKnife does for @BindView and @OnClick. The
 * constructors do all lookups at once; unbind reverses them and may be called only once.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SupplementUser1NotGoMainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which treats a null value as a sign of a second call.
     */
    private SupplementUser1NotGoMainActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners. rl_nan and rl_nv have no
     * field on the activity and are held only here.
     */
    private View rlImageView;
    private View btNextView;
    private View rlNanView;
    private View rlNvView;

    @UiThread
    public SupplementUser1NotGoMainActivity_ViewBinding(SupplementUser1NotGoMainActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content
        // view can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplementUser1NotGoMainActivity_ViewBinding(final SupplementUser1NotGoMainActivity target, View source) {
        this.target = target;

        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        // One lookup serves both the rlImage field and its click listener; the description string
        // names both in any error the lookup reports.
        View view = Utils.findRequiredView(source, R.id.rl_image, "field 'rlImage' and method 'onViewClicked'");
        target.rlImage = Utils.castView(view, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
        rlImageView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not start two pickers or two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.ivNan = Utils.findRequiredViewAsType(source, R.id.iv_nan, "field 'ivNan'", ImageView.class);
        target.ivChoseeNan = Utils.findRequiredViewAsType(source, R.id.iv_chosee_nan, "field 'ivChoseeNan'", ImageView.class);
        target.ivNv = Utils.findRequiredViewAsType(source, R.id.iv_nv, "field 'ivNv'", ImageView.class);
        target.ivChoseeNv = Utils.findRequiredViewAsType(source, R.id.iv_chosee_nv, "field 'ivChoseeNv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_nan and rl_nv are only click targets, so they are neither cast nor stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.rl_nan, "method 'onViewClicked'");
        rlNanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_nv, "method 'onViewClicked'");
        rlNvView = view;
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
        SupplementUser1NotGoMainActivity target = this.target;
        // A second unbind finds target null and throws instead of touching fields that are already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title1 = null;
        target.title2 = null;
        target.ivHead = null;
        target.tvHead = null;
        target.rlImage = null;
        target.tvName = null;
        target.ivNan = null;
        target.ivChoseeNan = null;
        target.ivNv = null;
        target.ivChoseeNv = null;
        target.btNext = null;
        // Removing the listeners drops the anonymous classes that hold target, so the views stop
        // referencing the activity.
        rlImageView.setOnClickListener(null);
        rlImageView = null;
        btNextView.setOnClickListener(null);
        btNextView = null;
        rlNanView.setOnClickListener(null);
        rlNanView = null;
        rlNvView.setOnClickListener(null);
        rlNvView = null;
    }
}
