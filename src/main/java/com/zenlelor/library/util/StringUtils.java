/*
 * Tests whether a string is null or has nothing left after String.trim.
 */
package com.zenlelor.library.util;

public final class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value.trim());
    }
}
