package de.vw.exam.server.data.design.po.structure;

import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Common part of the element version POs: their ids and kind, and the features their setters
 * changed since the PO was loaded, with the values these had then.
 */
public abstract class XmElementVersionPO implements IElementVersionPO {

    private final IdObjBranchVersion id;
    private final ElementKind elementKind;
    private final Map<Integer, Object> oldValues = new HashMap<>();

    protected XmElementVersionPO(IdObjBranchVersion id, ElementKind elementKind) {
        this.id = id;
        this.elementKind = elementKind;
    }

    @Override
    public IdObjBranchVersion getId() {
        return id;
    }

    @Override
    public ElementKind getElementKind() {
        return elementKind;
    }

    @Override
    public Collection<Integer> getChangedFeatures() {
        return oldValues.keySet();
    }

    /**
     * The value the feature had when the PO was loaded, null when it has not changed.
     */
    public Object getOldValue(int featureId) {
        return oldValues.get(featureId);
    }

    /**
     * Records a change of the feature; only the first change keeps its old value.
     */
    protected void recordChange(int featureId, Object oldValue) {
        if (!oldValues.containsKey(featureId)) oldValues.put(featureId, oldValue);
    }
}
