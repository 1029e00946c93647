/*
 * Holds one string; instances come only from the static of factory.
 */
package unnamed;

public class StringWrapper {
    private String value;

    private StringWrapper(String value) {
        this.value = value;
    }

    public static StringWrapper of(String value) {
        return new StringWrapper(value);
    }
}
