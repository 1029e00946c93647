package unnamed;

/**
 * A functional interface (callback) that returns true or false for the given two input values and may throw a checked exception.
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
public interface TwoArgPredicate<T1, T2> {
    /**
     * Test the given input values and return a boolean.
     * @param t1 the first value
     * @param t2 the second value
     * @return the boolean result
     * @throws Exception if the implementation wishes to throw a checked exception
     */
    boolean test(@g20 T1 t1, @g20 T2 t2) throws Exception;
}
