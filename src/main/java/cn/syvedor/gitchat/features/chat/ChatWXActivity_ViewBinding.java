/*
 * Binds a ChatWXActivity's eight views into its fields and sends clicks on the close view to its
 * onViewClicked() method. The constructor looks up each required view by id under a source view,
 * casts it to the field's type and keeps the close view so that unbind can remove its listener.
 * unbind may run only once; it clears every field and the listener.
 */
package cn.syvedor.gitchat.features.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.syvedor.gitchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatWXActivity_ViewBinding implements Unbinder {
    private ChatWXActivity target;

    private View closeView;

    @UiThread
    public ChatWXActivity_ViewBinding(ChatWXActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run before
        // this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatWXActivity_ViewBinding(final ChatWXActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup needs the id in the layout with a matching class; the quoted text names the
        // field when the view is missing.
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.tvQr = Utils.findRequiredViewAsType(source, R.id.tv_qr, "field 'tvQr'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.ivQun = Utils.findRequiredViewAsType(source, R.id.iv_qun, "field 'ivQun'", ImageView.class);
        target.llQun = Utils.findRequiredViewAsType(source, R.id.ll_qun, "field 'llQun'", LinearLayout.class);
        target.llQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
        target.tvQunIntroduce1 = Utils.findRequiredViewAsType(source, R.id.tv_qun_introduce1, "field 'tvQunIntroduce1'", TextView.class);
        target.tvQunIntroduce2 = Utils.findRequiredViewAsType(source, R.id.tv_qun_introduce2, "field 'tvQunIntroduce2'", TextView.class);
        // The close view has no field on the activity; only its click listener and this binding's
        // reference exist.
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view argument because close is the only click source bound
                // here.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatWXActivity target = this.target;
        // A repeated unbind finds target null and throws, so each binding is cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQr = null;
        target.tvQr = null;
        target.tvIntroduce = null;
        target.ivQun = null;
        target.llQun = null;
        target.llQr = null;
        target.tvQunIntroduce1 = null;
        target.tvQunIntroduce2 = null;

        // Detaching the listener removes the view's link to the activity through the anonymous
        // listener.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
