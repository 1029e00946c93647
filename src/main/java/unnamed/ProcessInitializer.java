package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.OpenInstall;

/**
 * Stands in for OpenInstall's entry under the names the app calls: initialize = init,
 * handleWakeUp = getWakeUp.
 */
public class ProcessInitializer {

    public static void initialize(Context context) {
        OpenInstall.init(context);
    }

    public static void handleWakeUp(Intent intent, AppDataCallback callback) {
        OpenInstall.getWakeUp(intent, callback);
    }
}
