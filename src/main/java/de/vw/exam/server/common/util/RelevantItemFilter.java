package de.vw.exam.server.common.util;

/**
 * Decides whether an item of type T is also an instance of the result subtype C.
 */
public class RelevantItemFilter<T, C extends T> {

    protected final Class<C> resultType;

    public RelevantItemFilter(Class<C> resultType) {
        super();
        this.resultType = resultType;
    }

    public boolean isRelevant(T item) {
        // A null item is never relevant because isInstance returns false for null.
        return resultType.isInstance(item);
    }

}
