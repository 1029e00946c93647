/*
 * Turns a completable source into a flowable that never emits items: each subscriber gets its own
 * FromCompletableObserver, which relays only completion or error.
 */
package unnamed;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

public final class FlowableFromCompletable<T> extends Flowable<T> {

    public final CompletableSource source;

    public FlowableFromCompletable(CompletableSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        FromCompletableObserver<T> parent = new FromCompletableObserver<T>(s);
        source.subscribe(parent);
    }
}
