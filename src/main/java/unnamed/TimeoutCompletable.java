/*
 * Wraps a source so that, if it has not finished within the timeout, the downstream either gets a
 * TimeoutException or is switched to a fallback source. The source's completion, its error and the
 * scheduled TimeoutTask race on one AtomicBoolean, and only the path that flips it first may
 * signal the downstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutCompletable extends g00 {
    public final m00 source;
    public final long timeout;
    public final TimeUnit unit;
    public final n10 scheduler;
    public final m00 fallback;

    public TimeoutCompletable(m00 source, long timeout, TimeUnit unit, n10 scheduler, m00 fallback) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }

    @Override
    public void D0(j00 observer) {
        // Handed to the downstream before anything is scheduled or subscribed, so the downstream
        // holds it before any signal can arrive.
        j20 timer=new j20();
        observer.onSubscribe(timer);
        AtomicBoolean done=new AtomicBoolean();
        // The timeout is scheduled before the source is subscribed; if the source completes
        // synchronously, it sets done first and the task later finds nothing to do.
        timer.b(scheduler.f(new TimeoutTask(done,timer,observer),timeout,unit));
        source.b(new TimeoutObserver(timer,done,observer));
    }

    public static final class TimeoutObserver implements j00 {
        private final j20 timer;
        private final AtomicBoolean done;
        private final j00 downstream;

        public TimeoutObserver(j20 timer, AtomicBoolean done, j00 downstream) {
            this.timer = timer;
            this.done = done;
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            if (done.compareAndSet(false, true)) {
                timer.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (done.compareAndSet(false, true)) {
                timer.dispose();
                downstream.onError(throwable);
            } else {
                // An error that arrives after completion or timeout cannot go downstream, so it is
                // passed to kg0.Y instead.
                kg0.Y(throwable);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            timer.b(disposable);
        }
    }
    public final class TimeoutTask implements Runnable{

        private final AtomicBoolean done;
        public final j20 timer;
        public final j00 downstream;

        public TimeoutTask(AtomicBoolean done, j20 timer, j00 downstream) {
            this.done = done;
            this.timer = timer;
            this.downstream = downstream;
        }

        @Override
        public void run() {
            // Acts only if the source has not finished. A null fallback produces a
            // TimeoutException; otherwise the fallback is subscribed in place of the source.
            if (done.compareAndSet(false,true)){
                timer.e();
                m00 completableSource=fallback;
                if (completableSource==null){
                    downstream.onError(new TimeoutException());
                }else{
                    completableSource.b(new FallbackObserver());
                }
            }
        }
        /**
         * Needs no done check, because the timeout task has already claimed done and the fallback
         * is the only path left to the downstream.
         */
        public final class FallbackObserver implements j00{

            @Override
            public void onComplete() {
                timer.dispose();
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                timer.dispose();
                downstream.onError(throwable);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                timer.b(disposable);
            }
        }
    }
}
