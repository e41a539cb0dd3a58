/*
 * Immutable identity of one element version: an element id, a branch id and a version id. Two
 * instances are equal only when all three match, and hashCode combines the same three values.
 */
package de.vw.exam.server.data.design.po.types;

/**
 * Identifies a version of an element in a branch.
 */
public final class IdObjBranchVersion {

    private final long elementId;
    private final int branchId;
    private final int versionId;

    public IdObjBranchVersion(long elementId, int branchId, int versionId) {
        this.elementId = elementId;
        this.branchId = branchId;
        this.versionId = versionId;
    }

    public long getElementId() {
        return elementId;
    }

    public int getBranchId() {
        return branchId;
    }

    public int getVersionId() {
        return versionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IdObjBranchVersion)) return false;
        IdObjBranchVersion other = (IdObjBranchVersion) obj;
        return elementId == other.elementId && branchId == other.branchId && versionId == other.versionId;
    }

    @Override
    public int hashCode() {
        // For element 42, branch 1, version 2 the hash is (31 * 42 + 1) * 31 + 2 = 40395, so
        // versions 1 and 2 of one element hash differently.
        return (31 * Long.hashCode(elementId) + branchId) * 31 + versionId;
    }

    @Override
    public String toString() {
        // Prints, for example, [e=42,b=1,v=2].
        return "[e=" + elementId + ",b=" + branchId + ",v=" + versionId + "]";
    }
}
