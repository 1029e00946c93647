package unnamed;

import io.reactivex.Observer;
/**
 * Anything an observer of T, or of a supertype of T, can subscribe to.
 */
public interface ObservableSource<T> {

    /**
     * Subscribes the given Observer to this ObservableSource instance.
     * @param observer the Observer, not null
     */
    void subscribe(@g20 Observer<? super T> observer);
}
