/*
 * Shows a short toast from the application context; when success is false, the toast's own view is
 * tinted with ERROR_COLOR.
 */
package cn.syvedor.gitchat.toastutils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

/**
 * The app's short toast; an error (success false) shows on a red background.
 */
public class BamToast {

    private static final int ERROR_COLOR = 0xE6D0021B;

    public static void showText(Context context, String text) {
        showText(context, text, true);
    }

    public static void showText(Context context, String text, boolean success) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        View view = toast.getView();
        // getView can return null, and in that case the error toast shows without any tint.
        if (!success && view != null) {
            Drawable background = view.getBackground();
            if (background != null) {
                // mutate keeps the tint off other toasts that share the same background drawable,
                // and SRC_IN keeps the drawable's shape while replacing its colour.
                background.mutate().setColorFilter(ERROR_COLOR, PorterDuff.Mode.SRC_IN);
            } else {
                view.setBackgroundColor(ERROR_COLOR);
            }
        }
        toast.show();
    }
}
