/*
 * Stores a relation's kind and target element id as dynamic EMF features declared in GenMeta,
 * keeping the kind as its enum constant name. Equality and the hash code come from those two
 * values, not from object identity.
 */
package de.vw.exam.server.data.design.so.gen;

import de.vw.exam.shared.ws1.basetypes.RelationKind;

import java.util.Objects;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A relation to a target element. Two are equal when their kinds and targets are.
 */
public class RelationSO extends DynamicEObjectImpl {

    RelationSO(EClass eClass) {
        super(eClass);
    }

    public RelationKind getRelationKind() {
        String kind = (String) eGet(GenMeta.RELATION_KIND);
        // valueOf throws IllegalArgumentException when the stored name matches no RelationKind
        // constant.
        return (kind == null) ? null : RelationKind.valueOf(kind);
    }

    public void setRelationKind(RelationKind relationKind) {
        eSet(GenMeta.RELATION_KIND, (relationKind == null) ? null : relationKind.name());
    }

    public String getToElementId() {
        return (String) eGet(GenMeta.TO_ELEMENT_ID);
    }

    public void setToElementId(String toElementId) {
        eSet(GenMeta.TO_ELEMENT_ID, toElementId);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RelationSO)) return false;
        RelationSO other = (RelationSO) obj;
        // Kinds are enum constants and compare by identity, while ids compare with Objects.equals.
        // So two relations with a null kind and a null target are equal.
        return getRelationKind() == other.getRelationKind() && Objects.equals(getToElementId(), other.getToElementId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getRelationKind(), getToElementId());
    }
}
