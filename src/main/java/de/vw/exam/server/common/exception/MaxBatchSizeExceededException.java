/*
 * Reports a request whose batch size is over the allowed limit. It carries three parameters that
 * callers read by index: the actual size, the limit and the operation name.
 */
package de.vw.exam.server.common.exception;

import de.vw.exam.server.shared.common.exception.AbstractRequestParametersException;
import de.vw.exam.shared.common.constants.ExceptionIds;

import java.util.Collection;
import java.util.Collections;

public class MaxBatchSizeExceededException
extends AbstractRequestParametersException
{
    /** Used when serializing the exception */
    private static final long serialVersionUID = 1L;
    private final int actual;
    private final int limit;
    private final String operation;

    public MaxBatchSizeExceededException(final int actual, final int limit, final String operation)
    {
        super(ExceptionIds.MAXBATCHSIZEEXCEEDED, null);
        this.actual = actual;
        this.limit = limit;
        this.operation = operation;
    }

    public int getParameterCount()
    {
        return 3;
    }

    /**
     * Indexes 0 and 1 give the numbers as decimal strings in singleton collections, and index 2
     * goes through wrapName. Any other index, negative ones included, goes to createException,
     * matching the count of 3.
     */
    public Collection<?> getRawParameter(final int index)
    {
        switch (index)
        {
            case 0:
                return Collections.singleton(Integer.toString(actual));
            case 1:
                return Collections.singleton(Integer.toString(limit));
            case 2:
                return wrapName(operation);
            default:
                throw createException(index);
        }
    }
}
