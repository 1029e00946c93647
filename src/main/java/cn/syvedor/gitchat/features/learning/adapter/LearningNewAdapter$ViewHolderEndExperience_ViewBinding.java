/*
 * Binds the thirteen view fields of a LearningNewAdapter.ViewHolderEndExperience to the children
 * of its item layout, and releases them again. The constructor looks up each child by id in the
 * source view through Utils.findRequiredViewAsType and writes the result straight into the
 * holder's public fields. unbind undoes this. It clears the stored target first and then nulls
 * every field the constructor set, so a second unbind finds no target and throws. The constructor
 * is marked to run on the UI thread.
 */
package cn.syvedor.gitchat.features.learning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yalantis.ucrop.R;

import butterknife.internal.Utils;

/**
 * ViewHolderEndExperience_ViewBinding
 */
public class LearningNewAdapter$ViewHolderEndExperience_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this binding fills; it becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private LearningNewAdapter.ViewHolderEndExperience target;

    @UiThread
    public LearningNewAdapter$ViewHolderEndExperience_ViewBinding(
        LearningNewAdapter.ViewHolderEndExperience target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the id is absent from source
        // or the view found is not of the requested class.
        target.ivBig = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.iv_big, "field 'ivBig'", ImageView.class);
        target.tvTitle = Utils
            .findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceLine = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.tv_price_line, "field 'tvPriceLine'",
                TextView.class);
        target.tvNum = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvBt1 = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.tv_bt1, "field 'tvBt1'", TextView.class);
        target.tvBt2 = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.tv_bt2, "field 'tvBt2'", TextView.class);
        target.ivPre = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.iv_pre, "field 'ivPre'", ImageView.class);
        target.tvPre = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.tv_pre, "field 'tvPre'", TextView.class);
        target.llPre = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.ll_pre, "field 'llPre'", LinearLayout.class);
        target.tvNext = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.tv_next, "field 'tvNext'", TextView.class);
        target.ivNext = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.llNext = Utils
            .findRequiredViewAsType(source, cn.syvedor.gitchat.R.id.ll_next, "field 'llNext'", LinearLayout.class);
    }

    /**
     * CallSuper obliges any overriding subclass to call this, so these view references still get
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        LearningNewAdapter.ViewHolderEndExperience target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above throws on any later call.
        this.target = null;

        // Nulling each field drops the holder's references to the views of this item.
        target.ivBig = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvPriceLine = null;
        target.tvNum = null;
        target.tvBt1 = null;
        target.tvBt2 = null;
        target.ivPre = null;
        target.tvPre = null;
        target.llPre = null;
        target.tvNext = null;
        target.ivNext = null;
        target.llNext = null;
    }
}
