package de.vw.exam.shared.common.util;

/**
 * String helpers.
 */
public final class StringUtil {

    private StringUtil() {
        // only static members
    }

    /**
     * True for null or an empty string.
     */
    public static boolean isEmpty(String s) {
        return (s == null) || s.isEmpty();
    }
}
