package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stands in for RxJava's io scheduler under the name its callers import: {@code c()} returns
 * RxJava's {@code Schedulers.io()}.
 */
public final class og0 {

    private og0() {
    }

    public static Scheduler c() {
        return Schedulers.io();
    }
}
