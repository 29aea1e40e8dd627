/*
 * Throws IllegalArgumentException with the given message when the object is null, otherwise
 * returns quietly.
 */
package kd.tmc.cff.common.utils;

public class CffAssertUtil {

    public static void isNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
