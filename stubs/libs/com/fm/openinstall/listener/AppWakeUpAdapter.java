// Stand-in for OpenInstall AppWakeUpAdapter (an outside install-attribution service, not served by the registry).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/** Hears the data of a link that opened the app. */
public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
