/*
 * Tests LogJNDIExceptionOnce, which wraps a JNDI lookup. One test binds a string in an
 * InitialContext and reads it back, so the test environment needs a JNDI provider that accepts
 * createSubcontext and bind. The other test looks up a missing name twice and counts the log
 * records, expecting only one.
 */
package de.vw.exam.server.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.vw.exam.server.common.log.LogCode;
import de.vw.exam.server.shared.common.log.ExamLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.naming.InitialContext;

import org.junit.Test;

public class LogJNDIExceptionOnceTest {

    private static final ExamLogger LOGGER = ExamLogger.getLogger(LogJNDIExceptionOnceTest.class);

    @Test
    public void looksUpABoundObject() throws Exception {
        InitialContext ctx = new InitialContext();
        ctx.createSubcontext("jndiOnce");
        ctx.bind("jndiOnce/value", "bound");
        // lookup(true) returns the object bound under the name as its generic type.
        assertEquals("bound", new LogJNDIExceptionOnce<String>("jndiOnce/value", LOGGER, LogCode.DBG, "").lookup(true));
    }

    @Test
    public void logsARecurringFailureOnce() {
        // The handler sits on the java.util.logging logger named like LOGGER; the test expects
        // ExamLogger records to arrive there.
        Logger julLogger = Logger.getLogger(LogJNDIExceptionOnceTest.class.getName());
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
                // nothing buffered
            }

            @Override
            public void close() {
                // nothing to release
            }
        };
        julLogger.addHandler(handler);
        try {
            LogJNDIExceptionOnce<Object> lookup = new LogJNDIExceptionOnce<>("jndiOnce/missing", LOGGER, LogCode.DBG,
                    "Lookup failed:");
            // A failed lookup with false returns null instead of throwing, and the second failure
            // adds no record.
            assertNull(lookup.lookup(false));
            assertNull(lookup.lookup(false));
            assertEquals(1, records.size());
            // The text starts with a log code followed by the message prefix passed to the
            // constructor.
            assertEquals(true, records.get(0).getMessage().startsWith("ECO0000 Lookup failed:"));
        } finally {
            // The handler is removed in finally so that later tests using this logger do not feed
            // records into it.
            julLogger.removeHandler(handler);
        }
    }
}
