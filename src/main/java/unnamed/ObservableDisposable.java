package unnamed;

/**
 * Combines QueueFuseable with Disposable so that one object offers both.
 */
public interface ObservableDisposable<T> extends QueueFuseable<T>, Disposable {

}
