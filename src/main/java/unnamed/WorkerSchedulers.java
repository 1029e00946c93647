package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stands in for RxJava's io scheduler under the name its callers import: {@code io()} and {@code
 * background()} each return RxJava's {@code Schedulers.io()}.
 */
public final class WorkerSchedulers {

    private WorkerSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }
}
