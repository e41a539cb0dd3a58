package de.vw.exam.server.shared.common.exception;

import de.vw.exam.shared.common.constants.ExceptionIds;

/**
 * Thrown when the server's state does not allow a request. Subclasses carry the parameters that
 * describe the case.
 */
public abstract class AbstractServerStateException extends AbstractParameterizedException {

    private static final long serialVersionUID = 1L;

    protected AbstractServerStateException(ExceptionIds id, Throwable cause) {
        super(id, cause);
    }
}
