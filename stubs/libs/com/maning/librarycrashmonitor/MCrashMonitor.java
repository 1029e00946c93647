// Stand-in for the maning crash monitor's MCrashMonitor (not served by the registry).
package com.maning.librarycrashmonitor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.maning.librarycrashmonitor.listener.MCrashCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: each one is written with its stack trace to a file under the
 * app's files dir (crash/), given to the callback, then handed on to the handler that was
 * installed before.
 */
public class MCrashMonitor {

    private static final String TAG = "MCrashMonitor";

    public static void init(Context context, final boolean isDebug, final MCrashCallBack callBack) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (isDebug) {
                    Log.e(TAG, "crash in " + thread.getName(), throwable);
                }
                File report = writeReport(appContext, thread, throwable);
                if (report != null && callBack != null) {
                    callBack.onCrash(report);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private static File writeReport(Context context, Thread thread, Throwable throwable) {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(new Date());
        File report = new File(dir, "crash_" + time + ".txt");
        try (PrintStream out = new PrintStream(new FileOutputStream(report), true, "UTF-8")) {
            out.println("time: " + time);
            out.println("thread: " + thread.getName());
            throwable.printStackTrace(out);
        } catch (IOException e) {
            return null;
        }
        return report;
    }

    /** Starts the app again from its launcher screen in a new task and ends this process. */
    public static void restartApp(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
