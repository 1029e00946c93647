// Stand-in for OpenInstall (an outside install-attribution service, not served by the registry).
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

/**
 * The install-attribution SDK's entry. No attribution service is reachable here, so no link
 * data is ever known and a wake-up adapter is never called.
 */
public class OpenInstall {

    public static void init(Context context) {
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }
}
