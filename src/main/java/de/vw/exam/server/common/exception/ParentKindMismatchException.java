/*
 * Reports an attempt to create a child element under a parent whose kind cannot hold that child's
 * kind. It stores the parent's full name and both element kinds. It exposes them as three indexed
 * parameters in a fixed order: parent name, parent kind, then child kind.
 */
package de.vw.exam.server.common.exception;

import de.vw.exam.server.shared.common.IFullNameFetcher;
import de.vw.exam.server.shared.common.exception.AbstractRequestParametersException;
import de.vw.exam.shared.common.constants.ExceptionIds;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Collection;

/**
 * <code>ParentKindMismatchException</code> is thrown when an element must be created for a parent element that cannot contain elements
 * of the child element's type.
 */
public class ParentKindMismatchException
extends AbstractRequestParametersException
{
    /** Used when serializing the exception */
    private static final long serialVersionUID = 1L;
    private final String parentFullName;
    private final ElementKind parentElementKind;
    private final ElementKind childElementKind;

    /**
     * Resolves the full name at construction time, so the exception keeps a plain string. A null
     * fetcher leaves the name null rather than throwing.
     */
    public ParentKindMismatchException(final IFullNameFetcher parentFullName, final ElementKind parentElementKind, final ElementKind childElementKind)
    {
        this(null == parentFullName ? null : parentFullName.fullName(), parentElementKind, childElementKind);
    }

    public ParentKindMismatchException(final String parentFullName, final ElementKind parentElementKind, final ElementKind childElementKind)
    {
        super(ExceptionIds.PARENTKINDMISMATCH, null);
        this.parentFullName = parentFullName;
        this.parentElementKind = parentElementKind;
        this.childElementKind = childElementKind;
    }

    public int getParameterCount()
    {
        return 3;
    }

    /**
     * Both kinds are wrapped with ElementKind's enumerator class. Any index outside 0 to 2 goes to
     * createException, in line with getParameterCount returning 3.
     */
    public Collection<?> getRawParameter(final int index)
    {
        switch (index)
        {
            case 0:
                return wrapName(parentFullName);
            case 1:
                return wrapEnum(parentElementKind, ElementKind.getEnumeratorClass());
            case 2:
                return wrapEnum(childElementKind, ElementKind.getEnumeratorClass());
            default:
                throw createException(index);
        }
    }
}
