package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stands in for RxAndroid's main-thread scheduler under the name its callers import: {@code
 * mainThread()} and {@code get()} each return RxAndroid's {@code AndroidSchedulers.mainThread()}.
 */
public final class MainThreadSchedulers {

    private MainThreadSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
