/*
 * Immutable key made of an element id and a target branch id; equals and hashCode both use the two
 * ids, so equal keys share a hash bucket when used in hash sets or maps.
 */
package de.vw.exam.server.data.design.po.types;

/**
 * Identifies an element in a branch.
 */
public final class IdObjBranch {

    private final long elementId;
    private final int targetBranchId;

    public IdObjBranch(long elementId, int targetBranchId) {
        this.elementId = elementId;
        this.targetBranchId = targetBranchId;
    }

    public long getElementId() {
        return elementId;
    }

    public int getTargetBranchId() {
        return targetBranchId;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null.
        if (!(obj instanceof IdObjBranch)) return false;
        IdObjBranch other = (IdObjBranch) obj;
        return elementId == other.elementId && targetBranchId == other.targetBranchId;
    }

    @Override
    public int hashCode() {
        // For element 42 in branch 1 the hash is 31 * 42 + 1 = 1303, because Long.hashCode of a
        // small non-negative long is the value itself.
        return 31 * Long.hashCode(elementId) + targetBranchId;
    }

    @Override
    public String toString() {
        return "[e=" + elementId + ",b=" + targetBranchId + "]";
    }
}
