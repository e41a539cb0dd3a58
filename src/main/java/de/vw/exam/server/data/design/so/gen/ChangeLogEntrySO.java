/*
 * Holds a change log entry's properties as dynamic EMF features declared in GenMeta. Each setter
 * stores its value through eSet under the matching GenMeta attribute, and the two getters return
 * the containment lists of created and deleted relations. SOGetterSetter serializes a filled entry
 * into a change log entry PO.
 */
package de.vw.exam.server.data.design.so.gen;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The properties of a change log entry.
 */
public class ChangeLogEntrySO extends DynamicEObjectImpl {

    /**
     * Package-private, because GenMeta's factory was given this constructor as
     * ChangeLogEntrySO::new.
     */
    ChangeLogEntrySO(EClass eClass) {
        super(eClass);
    }

    public void setVersionPickerId(String versionPickerId) {
        eSet(GenMeta.VERSION_PICKER_ID, versionPickerId);
    }

    /**
     * Stores the kind's getName() string rather than the enum, so the serialized text holds a
     * plain name; a null kind is stored as null.
     */
    public void setElementKind(ElementKind elementKind) {
        eSet(GenMeta.ELEMENT_KIND, (elementKind == null) ? null : elementKind.getName());
    }

    public void setElementUUID(String elementUUID) {
        eSet(GenMeta.ELEMENT_UUID, elementUUID);
    }

    public void setOriginalName(String originalName) {
        eSet(GenMeta.ORIGINAL_NAME, originalName);
    }

    public void setParentElementId(String parentElementId) {
        eSet(GenMeta.PARENT_ELEMENT_ID, parentElementId);
    }

    public void setChangedElementVersionFeatures(String features) {
        eSet(GenMeta.VERSION_FEATURES, features);
    }

    public void setChangedElementDetailFeatures(String features) {
        eSet(GenMeta.DETAIL_FEATURES, features);
    }

    /**
     * This is the feature's own containment list, so a RelationSO added here becomes a child of
     * this entry.
     */
    @SuppressWarnings("unchecked")
    public EList<RelationSO> getCreatedRelations() {
        return (EList<RelationSO>) eGet(GenMeta.CREATED_RELATIONS);
    }

    @SuppressWarnings("unchecked")
    public EList<RelationSO> getDeletedRelations() {
        return (EList<RelationSO>) eGet(GenMeta.DELETED_RELATIONS);
    }
}
