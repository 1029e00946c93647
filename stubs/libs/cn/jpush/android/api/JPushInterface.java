// Stand-in for JPush JPushInterface (an outside push service, not served by the registry).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The push SDK's entry. No push service is reachable here: the device never registers, so it
 * has no registration id, and alias requests fail through their callback.
 */
public class JPushInterface {

    /** Broadcasts the push service sends the app's receiver for a notice, with its payload. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The failure code of a request that found no push service. */
    private static final int ERROR_NO_SERVICE = -1;

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_NO_SERVICE, alias, null);
            }
        });
    }
}
