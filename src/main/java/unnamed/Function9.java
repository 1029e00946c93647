package unnamed;

/**
 * A functional interface (callback) that computes a value based on multiple input values.
 * @param <T1> the first parameter type
 * @param <T2> the second parameter type
 * @param <T3> the third parameter type
 * @param <T4> the fourth parameter type
 * @param <T5> the fifth parameter type
 * @param <T6> the sixth parameter type
 * @param <T7> the seventh parameter type
 * @param <T8> the eighth parameter type
 * @param <T9> the ninth parameter type
 * @param <R> the result type
 */
public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    /**
     * Calculate a value based on the input values.
     * @param t1 the first value
     * @param t2 the second value
     * @param t3 the third value
     * @param t4 the fourth value
     * @param t5 the fifth value
     * @param t6 the sixth value
     * @param t7 the seventh value
     * @param t8 the eighth value
     * @param t9 the ninth value
     * @return the result value
     * @throws Exception on error
     */
    @NeverNull
    R apply(@NeverNull T1 t1, @NeverNull T2 t2, @NeverNull T3 t3, @NeverNull T4 t4, @NeverNull T5 t5,
            @NeverNull T6 t6, @NeverNull T7 t7, @NeverNull T8 t8, @NeverNull T9 t9) throws Exception;
}
