package unnamed;

/**
 * Interface to map/wrap a downstream observer to an upstream observer.
 *
 * @param <Downstream> the value type of the downstream
 * @param <Upstream> the value type of the upstream
 */
public interface Operator<Downstream, Upstream> {
    /**
     * Applies a function to the child observer and returns a new parent observer.
     *
     * @param observer the child observer instance
     * @return the parent observer instance
     * @throws Exception on failure
     */
    @g20
    l71<? super Upstream> lift(@g20 l71<? super Downstream> observer) throws Exception;
}
