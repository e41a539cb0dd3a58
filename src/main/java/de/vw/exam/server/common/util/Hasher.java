/*
 * Computes hash codes for objects of type C, separate from the objects' own hashCode.
 */
package de.vw.exam.server.common.util;

public interface Hasher<C> {

    public int hashCode(C object);

}
