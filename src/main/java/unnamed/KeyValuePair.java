/*
 * Mutable pair of one string key and one string value; neither is checked for null, and the
 * setters change them in place.
 */
package unnamed;

/**
 * 键值对
 *
 */
public class KeyValuePair {
    private String key;
    private String value;

    public KeyValuePair(String key,String value){
        this.key=key;
        this.value=value;
    }
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
