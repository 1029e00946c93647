package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stands in for RxAndroid's main-thread scheduler under the name its callers import: {@code
 * mainThread()} returns RxAndroid's {@code AndroidSchedulers.mainThread()}.
 */
public final class MainSchedulers {

    private MainSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
