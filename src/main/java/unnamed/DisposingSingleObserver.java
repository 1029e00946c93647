package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards success and error to the downstream observer and, on subscribe,
 * replaces the disposable held in the shared reference.
 *
 * @param <T> the value type
 */
public final class DisposingSingleObserver<T> implements r10<T> {
    public final AtomicReference<k20> disposableRef;
    public final r10<? super T> downstream;

    public DisposingSingleObserver(AtomicReference<k20> disposableRef, r10<? super T> downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable throwable) {
        downstream.onError(throwable);
    }

    @Override
    public void onSubscribe(k20 disposable) {
        DisposableHelper.replace(disposableRef, disposable);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }
}
