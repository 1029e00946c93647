package unnamed;

import com.maning.librarycrashmonitor.MCrashMonitor;

/**
 * Stands in for the maning crash monitor's MCrashMonitor (init, restartApp).
 */
public class CrashMonitor extends MCrashMonitor {
}
