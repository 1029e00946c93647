package cn.syvedor.gitchat.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures from the system resources.
 */
public class ScreenUtils {

    /**
     * Height of the navigation bar in px, 0 where the system declares none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
