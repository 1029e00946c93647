/*
 * Wraps one reusable Dialog that shows a looping GIF and an optional line of text as a loading
 * indicator. The constructor builds the view and the dialog once. The show overloads only set
 * text, visibility or cancelability and then show that same dialog, while dismiss hides it. The
 * MainThread variants post their work through Activity.runOnUiThread, so they can be called from
 * background threads.
 */
package cn.syvedor.gitchat.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvedor.gitchat.R;

import com.bumptech.glide.Glide;

public class GitChatProgress {
    private Context context;
    private Dialog dialog;
    private TextView textView;
    private final ImageView ivdong;

    /**
     * The view, the GIF and the dialog are created here once and reused by every later show and
     * dismiss.
     */
    public GitChatProgress(Context context) {
        this.context = context;
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        // 获取整个布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        // 页面中显示文本
        textView = (TextView) view.findViewById(R.id.tipTextView);
        ivdong = view.findViewById(R.id.gitlog);


        // The same GIF resource serves as the placeholder and the error image, so the indicator
        // looks the same while loading or if decoding fails.
        Glide.with(context).load(R.mipmap.mygif).asGif().placeholder(R.mipmap.mygif)
                .error(R.mipmap.mygif).into(ivdong);
        textView.setTextColor(context.getResources().getColor(R.color.white)); // 字体颜色
        // 创建自定义样式的Dialog
        dialog = new Dialog(context, R.style.loading_dialog);
        // Non-cancelable by default, so back presses leave it up until a show overload with a
        // cancel flag changes that; only dialog_view from the inflated view becomes the dialog's
        // content.
        dialog.setCancelable(false);
        // 设置整个布局
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
    }

    /**
     * Returns the state of the single wrapped dialog, boxed as a Boolean.
     */
    public Boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        // 设置提示内容
        textView.setText("加载中...");
        // The text is reset but kept hidden, so only the GIF appears; any exception thrown while
        // showing is caught and dropped.
        textView.setVisibility(View.GONE);
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same as show() except that an exception from dialog.show propagates to the caller.
     */
    public void showNoText() {
        // 设置提示内容
        textView.setText("加载中...");
        textView.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * A non-empty text is shown under the GIF; null or empty text falls back to the hidden
     * default, as in show().
     */
    public void show(String text) {
        // 设置提示内容
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setText("加载中...");
            textView.setVisibility(View.GONE);
        }
        // 显示对话框
        dialog.show();
    }

    public void show(int res) {
        if (context != null) {
            // 显示对话框
            dialog.show();
        }
    }

    /**
     * setCancelable persists on the reused dialog, so the value chosen here also applies to later
     * show calls that do not set it.
     */
    public void show(String text, boolean canback) {
        if (context != null) {
            dialog.setCancelable(canback);
            // 显示对话框
            dialog.show();
        }
    }

    public void show(int text, boolean b) {
        if (context != null) {
            dialog.setCancelable(b);
            // 显示对话框
            dialog.show();
        }
    }

    public void show(CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        dialog.show();
    }

    /**
     * Runs on the UI thread: it hides the dialog if it is showing, then shows it again with the
     * new text.
     */
    public void showOnMainThread(final Activity context, final String text) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (context != null) {
                    show(text);
                }
            }
        });
    }

    public void showOnMainThread(final Activity context, final int text) {
        // Resolves the string resource with the Activity and forwards it to the String overload.
        showOnMainThread(context, context.getString(text));
    }

    /**
     * Does nothing when the dialog is not showing, so repeated calls have no further effect.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnKeyListener(null);
            dialog.dismiss();
        }
    }

    /**
     * Posts dismiss to the UI thread of the given Activity, for callers on background threads.
     */
    public void dismisOnMainThread(final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
