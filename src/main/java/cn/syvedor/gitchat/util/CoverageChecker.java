package cn.syvedor.gitchat.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Warns the user when the app's screen is covered: a paused screen schedules a notice, and the
 * app's next screen coming up cancels it. If none comes up in time, another app has covered this
 * one and a toast says the app now runs in the background.
 */
public class CoverageChecker {

    private static final long DELAY_MS = 1000;
    private static CoverageChecker instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable notice = new Runnable() {
        @Override
        public void run() {
            CharSequence label = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
            Toast.makeText(appContext, label + "已进入后台运行", Toast.LENGTH_SHORT).show();
        }
    };

    private CoverageChecker(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized CoverageChecker getInstance(Activity activity) {
        if (instance == null) {
            instance = new CoverageChecker(activity);
        }
        return instance;
    }

    public void delayNotify(Activity activity) {
        handler.removeCallbacks(notice);
        if (!activity.isFinishing()) {
            handler.postDelayed(notice, DELAY_MS);
        }
    }

    public void removeNotify() {
        handler.removeCallbacks(notice);
    }
}
