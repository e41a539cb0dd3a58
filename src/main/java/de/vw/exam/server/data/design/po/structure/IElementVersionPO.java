package de.vw.exam.server.data.design.po.structure;

import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Collection;

/**
 * A PO of an element version.
 */
public interface IElementVersionPO {

    IdObjBranchVersion getId();

    ElementKind getElementKind();

    /**
     * The ids of the features changed since the PO was loaded.
     */
    Collection<Integer> getChangedFeatures();
}
