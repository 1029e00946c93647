package unnamed;

import unnamed.CompletableSource;
import unnamed.Flowable;
import org.reactivestreams.Subscriber;

/**
 * Wraps a CompletableSource as a Flowable that signals only completion or error.
 */
public final class u50<T> extends Flowable<T> {

    public final CompletableSource source;

    public u50(CompletableSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // Each subscriber gets its own bridge.
        u40<T> parent = new u40<T>(s);
        source.subscribe(parent);
    }
}
