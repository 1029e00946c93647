package unnamed;

import android.app.Activity;

/**
 * Stands in for the status-bar helper the crash monitor's screens call: StatusBarUtil2.
 */
public class StatusBarHelper extends StatusBarUtil2 {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        setColorWithAlpha(activity, color, statusBarAlpha);
    }
}
