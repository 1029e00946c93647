package unnamed;

import com.maning.librarycrashmonitor.listener.MCrashCallBack;

/**
 * Stands in for the maning crash monitor's MCrashCallBack.
 */
public interface CrashMonitorCallback extends MCrashCallBack {
}
