package unnamed;

/**
 * Stands in for RxJava's {@code io.reactivex.CompletableSource} under the name u50 imports.
 */
public interface CompletableSource extends io.reactivex.CompletableSource {
}
