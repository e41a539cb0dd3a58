package de.vw.exam.server.common.log;

import de.vw.exam.server.shared.common.log.ILogCode;

import java.util.ArrayList;
import java.util.List;

public enum LogCode
implements ILogCode
{
    DBG(0),
    TIME,
    BASE_ENTITYMANAGER(100),
    WARN_NO_MODEL_IN_JNDI_AVAILABLE,
    ERR_ENTITYMANAGER_FACTORY_NOT_FOUND,
    ERR_JDBC_CONNECTION_NOT_FOUND,
    JOB_INFO;

    public static final String PREFIX = "ECO";

    /**
     * Hält die bereits erzeugten Konstanten, damit eine Konstante während ihrer Erzeugung auf ihren Vorgänger zugreifen kann.
     */
    private static interface Helper
    {
        List<LogCode> VALUES = new ArrayList<LogCode>(3);
    }

    private final String code;
    private final int startValue;
    private final int baseOrdinal;

    /**
     * A constant without its own value continues counting from the last constant that has one. For
     * example, WARN_NO_MODEL_IN_JNDI_AVAILABLE gives 100 + (3 - 2) = 101, i.e. "ECO0101". The
     * first constant must therefore have an explicit value.
     */
    private LogCode()
    {
        /**
         * Als Startwert wird der Startwert des vorherigen genommen.
         */
        final LogCode predecessor = Helper.VALUES.get(ordinal() - 1);
        startValue = predecessor.startValue;
        baseOrdinal = predecessor.baseOrdinal;

        final int value = ordinal() - baseOrdinal + startValue;
        code = calculateInitialCode(value);
    }

    private LogCode(final int startValue)
    {
        this.startValue = startValue;
        baseOrdinal = ordinal();

        this.code = calculateInitialCode(startValue);
    }

    private String calculateInitialCode(final int value)
    {
        // update the values list after startValue or baseOrdinal have been set and are therefore valid
        Helper.VALUES.add(ordinal(), this);

        // The value is padded to four digits: 1 becomes "ECO0001". Values above 9999 get more
        // digits.
        return PREFIX + String.format("%04d", value);
    }

    public String code()
    {
        return code;
    }
}
