/*
 * Looks up a JNDI object and returns null on failure, logging NamingExceptions at most once per
 * ten minutes. lastNamingExceptionLogTime is the throttle state; a successful lookup resets it so
 * the first failure after a success is logged at once. Other exceptions are logged each time.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.server.shared.common.log.ExamLogger;
import de.vw.exam.server.shared.common.log.ILogCode;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class LogJNDIExceptionOnce<T> {

    /**
     * Ten minutes in milliseconds, the least gap between two logged NamingExceptions.
     */
    private static final long DELTA_TIME = 10 * 60 * 1000L;

    private final String key;
    private final ExamLogger logger;
    private final ILogCode logCode;
    private final String messagePrefix;

    private volatile long lastNamingExceptionLogTime = 0;

    public LogJNDIExceptionOnce(String key, ExamLogger logger, ILogCode logCode, String messagePrefix) {
        super();
        this.key = key;
        this.logger = logger;
        this.logCode = logCode;
        this.messagePrefix = (messagePrefix == null) ? "" : messagePrefix;
        tellNextTime();
    }

    protected void tellNextTime() {
        long now = System.currentTimeMillis();
        // Sets the time one millisecond further back than DELTA_TIME, so the next NamingException
        // passes the gap test at once.
        lastNamingExceptionLogTime = (now - DELTA_TIME) - 1;
    }

    @SuppressWarnings("unchecked")
    public T lookup(boolean allowCaching) {
        Hashtable<String, String> ht = new Hashtable<>();
        if (!allowCaching) {
            // Without caching, sets the WebSphere JNDI property that stops the looked-up object
            // from being cached.
            ht.put("com.ibm.websphere.naming.jndicache.cacheobject", "none");
        }

        long now = System.currentTimeMillis();

        try {
            InitialContext ic = new InitialContext(ht);
            try {
                T object = (T) ic.lookup(key);
                tellNextTime();
                return object;
            } finally {
                ic.close();
            }
        } catch (NamingException e) {
            // With a failure logged at time 0, failures at 5 minutes are skipped and the first one
            // after 10 minutes is logged; now is taken before the lookup.
            if (DELTA_TIME < (now - lastNamingExceptionLogTime)) {
                log(e);
                lastNamingExceptionLogTime = now;
            }
        } catch (Exception e) {
            log(e);
        }

        return null;
    }

    private String log(Exception e) {
        return logger.error(logCode, e, "%s %s", messagePrefix, e.getMessage());

    }

}
