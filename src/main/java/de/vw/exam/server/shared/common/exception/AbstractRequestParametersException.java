package de.vw.exam.server.shared.common.exception;

import de.vw.exam.shared.common.constants.ExceptionIds;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Thrown when the parameters of a request are not valid. Subclasses carry the parameters that
 * describe the case.
 */
public abstract class AbstractRequestParametersException extends AbstractParameterizedException {

    private static final long serialVersionUID = 1L;

    protected AbstractRequestParametersException(ExceptionIds id, Throwable cause) {
        super(id, cause);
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
}
