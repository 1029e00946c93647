package unnamed;

/**
 * A simple queue with a two-value offer.
 * @param <T> the value type
 */
public interface Queue<T> {
    /**
     * Offers two values into the queue.
     * @param first the first value
     * @param second the second value
     * @return true if successful
     */
    boolean offer(@NeverNull T first, @NeverNull T second);
    /**
     * Offers a single element to the queue.
     * @param value the value to offer
     * @return true if successful
     */
    boolean offer(@NeverNull T value);
    /**
     * Polls an element from the queue.
     * @return the polled value, may be null
     */
    @MaybeNull
    T poll() throws Exception;
    /** @return true if the queue is empty. */
    boolean isEmpty();
    /** Clear the queue. */
    void clear();
}
