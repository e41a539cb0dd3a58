/*
 * Checks how exceptions expose their message parameters: the count, each raw parameter as a
 * collection by index, and a message made of a code followed by the bracketed parameters. An index
 * outside 0 to count minus 1 throws IndexOutOfBoundsException.
 */
package de.vw.exam.server.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.vw.exam.server.shared.common.FullNameStringFetcher;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Collections;

import org.junit.Test;

public class ExceptionParametersTest {

    @Test
    public void maxBatchSizeExceeded() {
        // The numbers are turned into strings. Parameter 0 comes back as a set and parameter 2 as
        // a list, and collection equality depends on that type.
        MaxBatchSizeExceededException e = new MaxBatchSizeExceededException(1500, 1000, "insert");
        assertEquals(3, e.getParameterCount());
        assertEquals(Collections.singleton("1500"), e.getRawParameter(0));
        assertEquals(Collections.singletonList("insert"), e.getRawParameter(2));
        // The parameters appear in the message in bracket form, in their constructor order.
        assertEquals("MAXBATCHSIZEEXCEEDED [1500] [1000] [insert]", e.getMessage());
    }

    @Test
    public void parentKindMismatch() {
        ParentKindMismatchException e = new ParentKindMismatchException(new FullNameStringFetcher("PACKAGE", 4, 1, 2),
                ElementKind.PACKAGE, ElementKind.TEST_CASE);
        assertEquals(3, e.getParameterCount());
        // The full name fetcher renders kind, id, branch and version as one string.
        assertEquals(Collections.singletonList("PACKAGE 4 (branch 1, version 2)"), e.getRawParameter(0));
        assertEquals(Collections.singletonList("TEST_CASE"), e.getRawParameter(2));
        // A null element kind gives an empty parameter rather than one that holds null.
        assertTrue(new ParentKindMismatchException((String) null, null, null).getRawParameter(1).isEmpty());
    }

    @Test
    public void badIndexIsRefused() {
        // An exception without parameters has count 0, so even index 0 is out of range.
        assertEquals(0, new GeneratorNotAvailableException().getParameterCount());
        assertOutOfRange(() -> new GeneratorNotAvailableException().getRawParameter(0));
        assertOutOfRange(() -> new MaxBatchSizeExceededException(1, 1, "x").getRawParameter(3));
        assertOutOfRange(() -> new ParentKindMismatchException("p", null, null).getRawParameter(-1));
    }

    private static void assertOutOfRange(Runnable call) {
        try {
            call.run();
        } catch (IndexOutOfBoundsException expected) {
            return;
        }
        throw new AssertionError("no IndexOutOfBoundsException");
    }
}
