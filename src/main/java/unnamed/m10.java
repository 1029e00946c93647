package unnamed;

import io.reactivex.Observer;

/**
 * Stands in for RxJava's {@code io.reactivex.Observer} under the name its callers import, as an
 * abstract class so that {@code new m10<T>() {...}} and Kotlin's {@code object : m10<T>()} both
 * work. Subclasses implement onSubscribe, onNext, onError and onComplete.
 */
public abstract class m10<T> implements Observer<T> {
}
