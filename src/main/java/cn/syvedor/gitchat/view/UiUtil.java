/*
 * Checks whether a view is really on screen, beyond its visibility flag. Both methods write into
 * one shared static Rect.
 */
package cn.syvedor.gitchat.view;

import android.graphics.Rect;
import android.view.View;

public class UiUtil {
    private static volatile Rect sTempViewRect = new Rect();

    /**
     * True only for a VISIBLE view when getGlobalVisibleRect reports some part of it visible.
     */
    public static boolean isViewShowReally(final View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            return view.getGlobalVisibleRect(sTempViewRect);
        }
        return false;
    }

    /**
     * Null or non-VISIBLE views count as hidden; otherwise a local visible top above 0 counts as
     * hidden, as for a view clipped at its top.
     */
    public static boolean isViewHideReally(final View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.getLocalVisibleRect(sTempViewRect);
            return sTempViewRect.top != 0;
        }
        return true;
    }
}
