package cn.syvedor.gitchat.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Version name and navigation-bar helpers for screens.
 */
public class PhoneUtil {

    public static String getVersionName(Context context) {
        return SystemUtils.getAppVersionName(context);
    }

    /**
     * Hides the navigation bar; it comes back on a swipe from the edge.
     */
    public static void hintBottom(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
