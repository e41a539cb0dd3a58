package de.vw.exam.shared.ws1.basetypes.devel;

/**
 * Conversions of element ids between their numeric and their XML (text) form.
 */
public final class IdUtil {

    private IdUtil() {
        // only static members
    }

    /**
     * The id as a decimal string; null gives null.
     */
    public static String asXML(Long id) {
        return (id == null) ? null : id.toString();
    }

    /**
     * True for a null or empty id.
     */
    public static boolean isNull(String id) {
        return (id == null) || id.isEmpty();
    }
}
