package unnamed;

/**
 * Stands in for RxJava's {@code io.reactivex.CompletableObserver} under the name u40 imports.
 */
public interface CompletableObserver extends io.reactivex.CompletableObserver {
}
