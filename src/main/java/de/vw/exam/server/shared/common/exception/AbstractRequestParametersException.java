package de.vw.exam.server.shared.common.exception;

import de.vw.exam.shared.common.constants.ExceptionIds;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Thrown when the parameters of a request are not valid. Subclasses carry the parameters that
 * describe the case.
 */
public abstract class AbstractRequestParametersException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final ExceptionIds id;

    protected AbstractRequestParametersException(ExceptionIds id, Throwable cause) {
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
     * A name as a one-element collection; null gives an empty one.
     */
    protected static Collection<String> wrapName(String name) {
        return (name == null) ? Collections.<String> emptyList() : Collections.singletonList(name);
    }

    /**
     * The name of an enumerator constant of the given class as a one-element collection; null gives
     * an empty one.
     */
    protected static Collection<String> wrapEnum(Enumerator value, Class<?> enumeratorClass) {
        return (value == null) ? Collections.<String> emptyList() : Collections.singletonList(value.getName());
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
