package de.vw.exam.server.data.core.base;

/**
 * An SQL statement with a text that names it in the log and in progress reports.
 */
public interface IDbSqlLogging extends IDbSql {

    String logText();
}
