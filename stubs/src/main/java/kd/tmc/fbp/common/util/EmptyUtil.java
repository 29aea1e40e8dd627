/*
 * Stand-in for the platform's EmptyUtil from another module of the same vendor.
 */
package kd.tmc.fbp.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtil {

    /**
     * True for null, an empty CharSequence, Collection, Map or array.
     */
    public static boolean isEmpty(Object object) {
        return object == null || object instanceof CharSequence && ((CharSequence) object).length() == 0
                || object instanceof Collection && ((Collection<?>) object).isEmpty()
                || object instanceof Map && ((Map<?, ?>) object).isEmpty()
                || object.getClass().isArray() && Array.getLength(object) == 0;
    }

    public static boolean isNoEmpty(Object object) {
        return !isEmpty(object);
    }
}
