package unnamed;

import io.reactivex.Scheduler;

/**
 * Stands in for RxJava's io scheduler under the name its callers import: {@code io()} and {@code
 * c()} each return RxJava's {@code Schedulers.io()}.
 */
public final class Schedulers {

    private Schedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
