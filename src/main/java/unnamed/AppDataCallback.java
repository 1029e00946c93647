package unnamed;

import com.fm.openinstall.listener.AppWakeUpAdapter;

/**
 * Stands in for OpenInstall's AppWakeUpAdapter.
 */
public abstract class AppDataCallback extends AppWakeUpAdapter {
}
