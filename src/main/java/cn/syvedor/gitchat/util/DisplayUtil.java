/*
 * Converts pixels to dp using the display density, rounded: 3px at density 2 gives (int)(1.5 +
 * 0.5) = 2dp.
 */
package cn.syvedor.gitchat.util;

import android.content.Context;

/**
 * px / dp conversion.
 */
public class DisplayUtil {

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
