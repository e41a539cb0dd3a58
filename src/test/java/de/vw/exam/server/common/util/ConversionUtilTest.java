/*
 * Checks the helpers that put a literal id into a default value and take it out again, and the
 * conversion of durations between number and text.
 */
package de.vw.exam.server.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.vw.exam.shared.common.constants.DisplayTextConstants;

import org.junit.Test;

public class ConversionUtilTest {

    @Test
    public void literalIdInDefaultValue() {
        String defaultValue = ExpressionUtil.getDefaultValueWithLiteralId("4711");
        // The id is enclosed in the link tag on both sides. Text without those tags gives null.
        assertEquals(DisplayTextConstants.LINK_TAG_STRING + "4711" + DisplayTextConstants.LINK_TAG_STRING, defaultValue);
        assertEquals("4711", ExpressionUtil.getLiteralIdFromDefaultValue(defaultValue));
        assertNull(ExpressionUtil.getLiteralIdFromDefaultValue("4711"));
    }

    @Test
    public void durations() {
        // 90061 is 86400 + 3600 + 60 + 1, written as 01:01:01:01 with one field each for days,
        // hours, minutes and seconds.
        assertEquals("01:01:01:01", DurationUtil.convertPO2TO(90061));
        assertEquals(90061, DurationUtil.convertTO2PO("01:01:01:01"));
        // A negative value gives the default text, and text with only three fields gives -1.
        assertEquals(DurationUtil.DEFAULT_DURATION, DurationUtil.convertPO2TO(-1));
        assertEquals(-1, DurationUtil.convertTO2PO("01:01:01"));
    }
}
