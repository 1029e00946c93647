// Stand-in for the maning crash monitor's MCrashCallBack (not served by the registry).
package com.maning.librarycrashmonitor.listener;

import java.io.File;

/** Hears a crash after its report has been written to the given file. */
public interface MCrashCallBack {
    void onCrash(File file);
}
