package de.vw.exam.server.common.exception;

import de.vw.exam.server.shared.common.exception.AbstractServerStateException;
import de.vw.exam.shared.common.constants.ExceptionIds;

import java.util.Collection;

/**
 * <code>GeneratorNotAvailableException</code> represents the exception that is thrown if an item is requested for which no generator is available.
 */
public class GeneratorNotAvailableException extends AbstractServerStateException
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception; it carries no parameters.
     */
    public GeneratorNotAvailableException()
    {
        super(ExceptionIds.GENERATORNOTAVAILABLE, null);
    }

    public int getParameterCount()
    {
        return 0;
    }

    public Collection<?> getRawParameter(final int index)
    {
        throw createException(index);
    }
}
