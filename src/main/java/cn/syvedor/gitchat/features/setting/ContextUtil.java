/*
 * Keeps one application-wide Context in a static field, so code without a Context of its own can
 * reach one. setContext must run first; until then the getters fall back to null, an empty package
 * name or icon 0.
 */
package cn.syvedor.gitchat.features.setting;

import android.content.Context;

import java.io.File;

public class ContextUtil {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the path of the share.db database in the stored Context, or null before setContext
     * has run.
     */
    public static File getDataFile(String version) {
        if (ContextUtil.context != null) {
            return ContextUtil.context.getDatabasePath("share.db");
        }
        return null;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }


    public static final String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public static final int getIcon() {
        return context == null ? 0 : context.getApplicationInfo().icon;
    }

}
