/*
 * Emits the item at a zero-based position of a Flowable as a Single. ElementAtSubscriber counts
 * onNext calls; when the count equals index, it cancels upstream and succeeds with that item. If
 * the source completes first, it succeeds with defaultValue, or fails with NoSuchElementException
 * when defaultValue is null. d() offers the same operation as a Flowable through
 * FlowableElementAt.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableElementAt;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

public final class ElementAtSingle<T> extends Single<T> implements FuseToFlowable<T> {

    public final Flowable<T> source;

    public final long index;

    public final T defaultValue;

    public ElementAtSingle(Flowable<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.C5(new ElementAtSubscriber<T>(observer, index, defaultValue));
    }

    @Override
    public Flowable<T> d() {
        return RxJavaPlugins.P(new FlowableElementAt<T>(source, index, defaultValue, true));
    }

    public static final class ElementAtSubscriber<T> implements FlowableSubscriber<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final long index;

        public final T defaultValue;

        public Subscription upstream;

        public long count;

        public boolean done;

        public ElementAtSubscriber(SingleObserver<? super T> actual, long index, T defaultValue) {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                // Requests without bound, so every item up to index arrives with no further
                // request calls.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // For index 2, the first two items raise count to 1 and then 2, and the third item
            // sees c == 2 and is emitted.
            long c = count;
            if (c == index) {
                // done is set before cancel, so a later item is ignored and a later error goes to
                // RxJavaPlugins.Y.
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.Y(t);
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Example: index 5 on a three-item source arrives here with done still false, which
            // yields defaultValue or NoSuchElementException.
            upstream = SubscriptionHelper.CANCELLED;
            if (!done) {
                done = true;
                T v = defaultValue;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            // CANCELLED acts as the disposed marker; it is set by dispose and by the success,
            // error and completion paths.
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
