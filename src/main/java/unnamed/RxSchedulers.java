package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stands in for RxJava's io scheduler under the name its callers import: {@code io()} returns
 * RxJava's {@code Schedulers.io()}.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
