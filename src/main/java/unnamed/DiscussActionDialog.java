package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.dialog.GitChatDialog;

/**
 * Choice offered for a discussion notice: reply to it, or open the discussion in full. A
 * GitChatDialog whose left button replies and right button shows.
 */
public class DiscussActionDialog extends GitChatDialog {
    private OnActionListener listener;

    public DiscussActionDialog(Context context) {
        super(context, "提示", "回复这条讨论，或查看全部内容", "回复", "查看全部");
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doleft() {
                dismiss();
                if (listener != null) {
                    listener.onReply();
                }
            }

            @Override
            public void doright() {
                dismiss();
                if (listener != null) {
                    listener.show();
                }
            }
        });
    }

    public interface OnActionListener {
        void onReply();

        void show();
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }
}
