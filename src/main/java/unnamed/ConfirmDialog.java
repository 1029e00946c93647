/*
 * Adapts GitChatDialog's left and right button callbacks to three listener shapes. Each
 * setClicklistener overload wraps its listener in a ClickListenerInterface and hands it to the
 * parent; the compiler picks the overload from the argument's type. The mapping differs between
 * them: Listener fires onConfirm on the left button, while ClickListener and OnDialogClickListener
 * fire it on the right.
 */
package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.dialog.GitChatDialog;

/**
 * Stands in for the app's two-button confirm dialog: dialog.GitChatDialog, whose left and right
 * buttons the screens receive under their own listener names.
 */
public class ConfirmDialog extends GitChatDialog {

    public ConfirmDialog(Context context, String title, String message, String leftButtonText, String rightButtonText) {
        super(context, title, message, leftButtonText, rightButtonText);
    }

    public ConfirmDialog(Context context, String title, String message, String leftButtonText, String rightButtonText,
                         int type) {
        super(context, title, message, leftButtonText, rightButtonText, type);
    }

    /**
     * Left button: onCancel / onNegative / onExit; right button: onConfirm / onPositive / onContinue.
     */
    public interface ClickListener {
        /**
         * Every method has an empty default, so an implementer overrides only the callbacks it
         * needs.
         */
        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onPositive() {
        }

        default void onNegative() {
        }

        default void onContinue() {
        }

        default void onExit() {
        }
    }

    /**
     * Left button: onConfirm; right button: onCancel.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Left button: onCancel; right button: onConfirm.
     */
    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The listener is not checked for null, so passing null installs an adapter that throws
     * NullPointerException on the first click.
     */
    public void setClicklistener(final ClickListener listener) {
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doleft() {
                // All three left-side callbacks run in this order on each left click, so
                // overriding more than one of them gives several calls for a single click.
                listener.onCancel();
                listener.onNegative();
                listener.onExit();
            }

            @Override
            public void doright() {
                // The right side works the same way: onConfirm, then onPositive, then onContinue.
                listener.onConfirm();
                listener.onPositive();
                listener.onContinue();
            }
        });
    }

    public void setClicklistener(final Listener listener) {
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doleft() {
                listener.onConfirm();
            }

            @Override
            public void doright() {
                listener.onCancel();
            }
        });
    }

    public void setClicklistener(final OnDialogClickListener listener) {
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doleft() {
                listener.onCancel();
            }

            @Override
            public void doright() {
                listener.onConfirm();
            }
        });
    }
}
