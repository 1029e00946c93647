/*
 * Wraps a downstream Observer so that a consumer sees the upstream Disposable on subscription and
 * a cleanup action runs on disposal. upstream becomes DISPOSED either when dispose is called or
 * when the consumer throws. After that, onComplete is dropped and onError goes to kg0.Y instead of
 * the downstream, while onNext is still forwarded.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class LifecycleObserver<T> implements Observer<T>, Disposable {

	public final Observer<? super T> downstream;
    public final w20<? super Disposable> onSubscribeConsumer;
    public final q20 disposeAction;

    public Disposable upstream;

    public LifecycleObserver(Observer<? super T> downstream,
                             w20<? super Disposable> onSubscribe,
                             q20 disposeAction) {
        this.downstream = downstream;
        this.onSubscribeConsumer = onSubscribe;
        this.disposeAction = disposeAction;
    }

    @Override
    public void dispose() {
        // Marking upstream DISPOSED before running the action makes any later dispose call a
        // no-op, so the action and the upstream dispose run only once.
        Disposable d = upstream;
        if (d != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            try {
                disposeAction.run();
            } catch (Throwable e) {
                n20.b(e);
                kg0.Y(e);
            }
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (upstream != DisposableHelper.DISPOSED) {
            downstream.onError(e);
        } else {
            kg0.Y(e);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            onSubscribeConsumer.accept(d);
        } catch (Throwable e) {
            n20.b(e);
            // When the consumer throws, the upstream is cancelled and the downstream receives the
            // error through EmptyDisposable.error instead of a normal subscription.
            d.dispose();
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(e, downstream);
            return;
        }

        // validate keeps the first subscription; a second Disposable arriving while upstream is
        // already set is disposed and reported instead of replacing it.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }
}
