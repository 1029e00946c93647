package unnamed;

import android.content.Context;

/**
 * Stands in for the app's common dialog: the same GitChatDialog as ConfirmDialog (left button
 * ClickListener.onCancel, right button onConfirm).
 */
public class CommonDialog extends ConfirmDialog {

    public CommonDialog(Context context, String title, String message, String leftButtonText, String rightButtonText) {
        super(context, title, message, leftButtonText, rightButtonText);
    }

    public CommonDialog(Context context, String title, String message, String leftButtonText, String rightButtonText,
                        int type) {
        super(context, title, message, leftButtonText, rightButtonText, type);
    }
}
