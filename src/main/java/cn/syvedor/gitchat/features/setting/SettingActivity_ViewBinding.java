/*
 * Connects SettingActivity to its views. The constructor looks up the header title view and ten
 * clickable views under the given root and stores the title in the activity's field. It gives each
 * clickable view a debouncing listener that forwards to onViewClicked(View). The clickable views
 * are kept in fields so that unbind can later detach their listeners. Binding must run after the
 * activity's layout is in place, and unbind works once; a second call throws.
 */
package cn.syvedor.gitchat.features.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already released.
     */
    private SettingActivity target;

    /**
     * Each of these fields holds a view whose click listener unbind must detach.
     */
    private View viewHeaderIvReturn;
    private View viewRlStatement;
    private View viewRlId;
    private View viewRlAbout;
    private View viewBtEnter;
    private View viewRlPrivacy;
    private View viewRlCleanHistory;
    private View viewRlPush;
    private View viewRlPersonalized;
    private View viewRlSdk;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set, or
        // the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType and findRequiredView throw if the id is absent or the view has
        // the wrong type, and they name the field or method in the message.
        target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_iv_return, "method 'onViewClicked'");
        viewHeaderIvReturn = view;
        // Each listener forwards the clicked view itself, so onViewClicked can switch on its id.
        // The debouncing base class drops clicks that arrive before it re-enables itself on the
        // main thread, on top of the activity's own one-second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views repeat the same lookup, store and forward pattern; only the id
        // differs.
        view = Utils.findRequiredView(source, R.id.rl_statement, "method 'onViewClicked'");
        viewRlStatement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_id, "method 'onViewClicked'");
        viewRlId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        viewRlAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_enter, "method 'onViewClicked'");
        viewBtEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
        viewRlPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean_history, "method 'onViewClicked'");
        viewRlCleanHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_push, "method 'onViewClicked'");
        viewRlPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personalized, "method 'onViewClicked'");
        viewRlPersonalized = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sdk, "method 'onViewClicked'");
        viewRlSdk = view;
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
        SettingActivity target = this.target;
        // Reading and clearing target up front makes a second unbind fail fast with
        // IllegalStateException instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity field and detaching every listener releases the references between
        // the views, their listeners and the activity.
        target.headerTvTitle = null;

        viewHeaderIvReturn.setOnClickListener(null);
        viewHeaderIvReturn = null;
        viewRlStatement.setOnClickListener(null);
        viewRlStatement = null;
        viewRlId.setOnClickListener(null);
        viewRlId = null;
        viewRlAbout.setOnClickListener(null);
        viewRlAbout = null;
        viewBtEnter.setOnClickListener(null);
        viewBtEnter = null;
        viewRlPrivacy.setOnClickListener(null);
        viewRlPrivacy = null;
        viewRlCleanHistory.setOnClickListener(null);
        viewRlCleanHistory = null;
        viewRlPush.setOnClickListener(null);
        viewRlPush = null;
        viewRlPersonalized.setOnClickListener(null);
        viewRlPersonalized = null;
        viewRlSdk.setOnClickListener(null);
        viewRlSdk = null;
    }
}
