package de.vw.exam.server.shared.common.log;

/**
 * A code that identifies a log message.
 */
public interface ILogCode {

    String code();
}
