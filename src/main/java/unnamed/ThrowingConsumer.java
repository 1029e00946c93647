package unnamed;

/**
 * accept may throw any exception, so callers must handle checked ones.
 */
public interface ThrowingConsumer {

    /**
     * Consume the given value.
     */
    void accept(@g20 i00 emitter) throws Exception;
}
