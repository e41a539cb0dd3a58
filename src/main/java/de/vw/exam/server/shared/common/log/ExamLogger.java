package de.vw.exam.server.shared.common.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging: the log code, then the formatted message, with the throwable.
 */
public class ExamLogger {

    private final Logger logger;

    private ExamLogger(Logger logger) {
        this.logger = logger;
    }

    public static ExamLogger getLogger(Class<?> clazz) {
        return new ExamLogger(Logger.getLogger(clazz.getName()));
    }

    public void warn(ILogCode code, Throwable t, String format, Object... args) {
        log(Level.WARNING, code, t, format, args);
    }

    /**
     * @return the text that was logged
     */
    public String error(ILogCode code, Throwable t, String format, Object... args) {
        return log(Level.SEVERE, code, t, format, args);
    }

    /**
     * A format without arguments is used as it is, so a message holding '%' needs no escaping.
     */
    private String log(Level level, ILogCode code, Throwable t, String format, Object... args) {
        String text = code.code() + " " + ((args.length == 0) ? format : String.format(format, args));
        logger.log(level, text, t);
        return text;
    }
}
