// Stand-in for MobSDK (the ShareSDK vendor's base SDK; an outside service, not served by the registry).
package com.mob;

import android.content.Context;

/** Keeps the app context for the share SDK; there is no vendor service behind it here. */
public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    /** Records nothing: no vendor service is there to tell. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
