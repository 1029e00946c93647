package unnamed;

/**
 * Stands in for RxJava's {@code io.reactivex.Flowable} under the name u50 imports, as the base
 * class that u50 extends.
 */
public abstract class Flowable<T> extends io.reactivex.Flowable<T> {
}
