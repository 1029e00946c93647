package unnamed;

import android.util.Log;

import com.orhanobut.logger.LogLevel;

/**
 * Stands in for the app's logger over orhanobut Logger 1.x's LogLevel: log prints through
 * android.util.Log unless the level is NONE.
 */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    private LogLevel logLevel = LogLevel.FULL;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public static void log(String message) {
        if (INSTANCE.logLevel != LogLevel.NONE) {
            Log.d("Logger", message);
        }
    }
}
