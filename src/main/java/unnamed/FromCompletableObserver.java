/*
 * Bridges a completable's observer callbacks to a reactive-streams subscriber. It hands itself to
 * that subscriber as the subscription, so cancel reaches the completable's disposable, while
 * completion and error pass straight through.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Forwards the terminal events of a completable source to a subscriber.
 */
public final class FromCompletableObserver<T> implements CompletableObserver, Subscription {

    public final Subscriber<? super T> downstream;

    public Disposable upstream;

    public FromCompletableObserver(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate accepts only the first non-null disposable; a repeat call disposes the new one
        // and reports it, so downstream gets onSubscribe at most once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    /**
     * Demand does not matter because no item is ever emitted, only a terminal signal.
     */
    @Override
    public void request(long n) {
        // ignored
    }

    @Override
    public void cancel() {
        upstream.dispose();
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
