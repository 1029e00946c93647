package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stands in for RxAndroid's main-thread scheduler under the name its callers import: {@code b()}
 * returns RxAndroid's {@code AndroidSchedulers.mainThread()}.
 */
public final class a20 {

    private a20() {
    }

    public static Scheduler b() {
        return AndroidSchedulers.mainThread();
    }
}
