package unnamed;

/**
 * Turns an upstream sequence into a downstream source.
 * @param <Upstream> the upstream's value type
 * @param <Downstream> the downstream's value type
 */
public interface Transformer<Upstream, Downstream> {

    /**
     * Applies an operator to the upstream and returns the result.
     *
     * @param upstream the upstream instance
     * @return the downstream instance
     */
    @NeverNull
    StreamSource<Downstream> transform(@NeverNull ReactiveStream<Upstream> upstream);
}
