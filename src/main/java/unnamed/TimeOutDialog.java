/*
 * A one-button notice. The left button gets empty text and is hidden in onCreate. The right button
 * either calls the listener or, with none set, dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.dialog.GitChatDialog;

/**
 * Notice shown on the login screen when the server ended the session (opened with phone
 * "TimeOut"): a GitChatDialog with a single button.
 */
public class TimeOutDialog extends GitChatDialog {
    private TimeOutDialogListener listener;

    public TimeOutDialog(Context context) {
        super(context, "提示", "登录已过期，请重新登录", "", "确定");
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doleft() {
            }

            @Override
            public void doright() {
                // With a listener set the dialog stays open, and closing it is then up to the
                // listener.
                if (listener != null) {
                    listener.onClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.left).setVisibility(View.GONE);
    }

    public interface TimeOutDialogListener {
        void onClick();
    }

    /**
     * This overloads the parent's setClicklistener by parameter type. The constructor's call with
     * a ClickListenerInterface still reaches the parent's method, while this one only stores the
     * listener that doright reads.
     */
    public void setClicklistener(TimeOutDialogListener listener) {
        this.listener = listener;
    }
}
