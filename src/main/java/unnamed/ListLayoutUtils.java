package unnamed;

import android.view.View;

import cn.syvedor.gitchat.view.UiUtil;

/**
 * Stands in for the app's list-layout helper: view.UiUtil's visibility check.
 */
public class ListLayoutUtils {

    /**
     * true when the view is VISIBLE and at least partly on screen.
     */
    public static boolean isVisibleOnScreen(View view) {
        return UiUtil.isViewShowReally(view);
    }
}
