package unnamed;

import io.reactivex.Observer;

/**
 * Stands in for RxJava's {@code io.reactivex.Observer} under the name its callers import, as an
 * abstract class so that {@code new ApiObserver<T>() {...}} and Kotlin's {@code object : ApiObserver<T>()} both
 * work. Subclasses implement onSubscribe, onNext, onError and onComplete.
 */
public abstract class ApiObserver<T> implements Observer<T> {
}
