package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards success and error to the downstream observer and, on subscribe,
 * replaces the disposable held in the shared reference.
 *
 * @param <T> the value type
 */
public final class DisposingSingleObserver<T> implements r10<T> {
    public final AtomicReference<Disposable> disposableRef;
    public final r10<? super T> downstream;

    public DisposingSingleObserver(AtomicReference<Disposable> disposableRef, r10<? super T> downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable throwable) {
        downstream.onError(throwable);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.replace(disposableRef, disposable);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }
}
