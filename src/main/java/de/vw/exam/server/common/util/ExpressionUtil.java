/*
 * Converts between a default value written as a literal id wrapped in
 * DisplayTextConstants.LINK_TAG_STRING on both sides and the bare literal id.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.shared.common.constants.DisplayTextConstants;

public class ExpressionUtil {

    private ExpressionUtil() {
        // not used, because only static members
    }

    /**
     * Values shorter than three characters or lacking the tag at either end yield null; otherwise
     * the first and last character are removed.
     */
    public static String getLiteralIdFromDefaultValue(String defaultValue) {
        if (defaultValue == null || defaultValue.length() < 3) return null;
        if (!defaultValue.startsWith(DisplayTextConstants.LINK_TAG_STRING)) return null;
        if (!defaultValue.endsWith(DisplayTextConstants.LINK_TAG_STRING)) return null;
        return defaultValue.substring(1, defaultValue.length() - 1);
    }

    public static String getDefaultValueWithLiteralId(String literalId) {
        if (literalId == null) return null;
        return DisplayTextConstants.LINK_TAG_STRING + literalId + DisplayTextConstants.LINK_TAG_STRING;
    }
}
