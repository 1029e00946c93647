package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stands in for RxJava's io scheduler under the name its callers import: {@code io()}, {@code c()}
 * and {@code get()} each return RxJava's {@code Schedulers.io()}.
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler c() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
