package de.vw.exam.server.shared.common.exception;

import de.vw.exam.shared.common.constants.ExceptionIds;

import java.util.Collection;

/**
 * Common part of the exceptions that are reported to clients by their id and parameters.
 */
public abstract class AbstractParameterizedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final ExceptionIds id;

    protected AbstractParameterizedException(ExceptionIds id, Throwable cause) {
        super(cause);
        this.id = id;
    }

    public abstract int getParameterCount();

    public abstract Collection<?> getRawParameter(int index);

    /**
     * The exception for a parameter index out of range.
     */
    protected IndexOutOfBoundsException createException(int index) {
        return new IndexOutOfBoundsException("Parameter index " + index + " of " + getParameterCount());
    }

    /**
     * The id and the raw parameters, e.g. "MAXBATCHSIZEEXCEEDED [1500] [1000] [insert]".
     */
    @Override
    public String getMessage() {
        StringBuilder text = new StringBuilder(id.name());
        for (int i = 0; i < getParameterCount(); i++) {
            text.append(' ').append(getRawParameter(i));
        }
        return text.toString();
    }
}
