package de.vw.exam.server.shared.common.exception;

/**
 * Thrown when the server fails for an internal reason, such as a failing SQL statement.
 */
public class ServerInternalErrorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param detail
     *            a text for the user, appended to the message when given
     */
    public ServerInternalErrorException(String message, String detail, Throwable cause) {
        super((detail == null) ? message : message + ": " + detail, cause);
    }
}
