/*
 * Treats both null and a zero-length text as empty.
 */
package app.base.lib.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
