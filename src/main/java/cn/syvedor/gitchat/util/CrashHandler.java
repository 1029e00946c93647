/*
 * Installs itself through init as the process-wide uncaught exception handler, remembering the
 * handler it replaces. After logging a crash, it chains to that earlier handler.
 */
package cn.syvedor.gitchat.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception with the thread it ended, then hands it to the handler that was
 * installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // This guard makes init repeatable: a second call without it would save this handler as
        // its own default and loop on every crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // With no earlier handler the exception is only logged, and the thread simply ends.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
