package cn.syvedor.gitchat.util;

import java.util.Collection;
import java.util.Map;

/**
 * Checks before a payment is started.
 */
public class PayUtil {

    /**
     * True for null, an empty text, an empty collection or an empty map.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }
}
