package unnamed;

import io.reactivex.Observer;

/**
 * Stands in for RxJava's {@code io.reactivex.Observer} under the name its callers import, as an
 * abstract class so that {@code new RxObserver<T>() {...}} and Kotlin's {@code object : RxObserver<T>()} both
 * work. Subclasses implement onSubscribe, onNext, onError and onComplete.
 */
public abstract class RxObserver<T> implements Observer<T> {
}
