package unnamed;

import io.reactivex.Scheduler;

/**
 * Stands in for RxAndroid's main-thread scheduler under the name its callers import: {@code
 * mainThread()}, {@code b()} and {@code get()} each return RxAndroid's {@code
 * AndroidSchedulers.mainThread()}.
 */
public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public static Scheduler b() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public static Scheduler get() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
