package de.vw.exam.server.shared.common.exception;

/**
 * Thrown when an import cannot go on.
 */
public class ImportNotPossibleException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ImportNotPossibleException(String message, Throwable cause) {
        super(message, cause);
    }
}
