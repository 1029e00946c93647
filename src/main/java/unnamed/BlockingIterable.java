/*
 * Turns a Publisher into a blocking Iterable that yields only the newest value. Each iterator()
 * call creates a LatestIterator and subscribes it to the chain built by Flowable.v2, h3 and C5.
 * The subscribing thread drops each Notification into a one-slot AtomicReference and releases a
 * Semaphore. The consuming thread in hasNext acquires that Semaphore and empties the slot, so
 * items that arrive faster than they are read overwrite each other.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterable<T> implements Iterable<T> {

    public final Publisher<? extends T> source;

    public BlockingIterable(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        LatestIterator<T> it = new LatestIterator<T>();
        Flowable.v2(source).h3().C5(it);
        return it;
    }

    /**
     * The latest slot and the available permits are shared between the producing and consuming
     * threads; in the shown code only hasNext and next touch current.
     */
    public static final class LatestIterator<T> extends DisposableSubscriber<Notification<T>>
    implements Iterator<T> {

        public final Semaphore available;

        public final AtomicReference<Notification<T>> latest;

        public Notification<T> current;

        public LatestIterator() {
            this.available = new Semaphore(0);
            this.latest = new AtomicReference<Notification<T>>();
        }

        @Override
        public void onNext(Notification<T> t) {
            // only the newest notification is kept; wake the consumer when the slot was empty
            if (latest.getAndSet(t) == null) {
                available.release();
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors delivered straight to this subscriber go to RxJavaPlugins.Y and never reach
            // hasNext; only Notification items passed to onNext do.
            RxJavaPlugins.Y(t);
        }

        @Override
        public void onComplete() {
            // no-op
        }

        @Override
        public boolean hasNext() {
            if (current != null && current.g()) {
                throw ExceptionHelper.e(current.d());
            }
            // A non-null current is reused without blocking, so repeated hasNext calls consume
            // nothing; only next clears it.
            if (current == null || current.h()) {
                if (current == null) {
                    try {
                        BlockingHelper.b();
                        available.acquire();

                        // Swapping the slot back to null makes the following onNext release a new
                        // permit.
                        Notification<T> n = latest.getAndSet(null);
                        current = n;

                        if (n.g()) {
                            throw ExceptionHelper.e(n.d());
                        }
                    } catch (InterruptedException ex) {
                        // On interrupt the subscription is disposed and current is set to
                        // Notification.b(ex), so later calls find a non-null current and do not
                        // block again.
                        dispose();
                        current = Notification.b(ex);
                        throw ExceptionHelper.e(ex);
                    }
                }
            }
            return current.h();
        }

        @Override
        public T next() {
            if (hasNext()) {
                if (current.h()) {
                    T obj = current.e();
                    // Clearing current makes the next hasNext wait for a fresh notification.
                    current = null;
                    return obj;
                }
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }
    }
}
