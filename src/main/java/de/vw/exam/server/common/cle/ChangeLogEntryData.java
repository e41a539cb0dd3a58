package de.vw.exam.server.common.cle;

import de.vw.exam.server.data.design.po.types.IdObjBranch;
import de.vw.exam.server.data.design.po.types.XmChangeKind;
import de.vw.exam.server.data.design.so.gen.GenMeta;
import de.vw.exam.server.data.design.so.gen.RelationSO;
import de.vw.exam.server.data.design.util.ChangedFeatures;
import de.vw.exam.shared.ecore.util.CollectionUtil;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationKind;

import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

/**
 * This class collects all the information that is needed to create the appropriate
 * ChangeLogEntries.
 */
public class ChangeLogEntryData {

    /** Compares by element, branch and version id. */
    public static final Comparator<ChangeLogEntryData> COMPARATOR_BY_ID = new CompareCLEntryDataByID();

    private static class CompareCLEntryDataByID implements Comparator<ChangeLogEntryData> {

        CompareCLEntryDataByID() {
            super();
        }

        /**
         * The order is element id, then branch id, then version id. Callers may rely only on the
         * sign of the result.
         */
        @Override
        public int compare(ChangeLogEntryData o1, ChangeLogEntryData o2) {
            long ldiff = o1.getElementId() - o2.getElementId();
            if (ldiff != 0L) {
                // The long difference is reduced to -1 or +1 because it cannot be returned as an
                // int.
                return ldiff < 0L ? -1 : +1;
            }
            int diff = o1.getBranchId() - o2.getBranchId();
            if (diff != 0) {
                return diff;
            }
            return o1.getVersionId() - o2.getVersionId();
        }

    }

    private IdObjBranch            id;
    /**
     * -1 means "not set". isReady rejects any negative version id.
     */
    private int                    versionId        = -1;
    private XmChangeKind           changeKind;
    private ElementKind            elementKind;
    /**
     * An empty string means "not set". isReady requires uuid and oldName to be non-empty but never
     * checks parentId.
     */
    private String                 parentId         = "";
    private String                 oldName          = "";
    private String                 uuid             = "";
    /**
     * These are created on first use, and null means nothing was recorded.
     */
    private Set<RelationSO>        addedRelations   = null;
    private Set<RelationSO>        deletedRelations = null;
    private BitSet                 versionFeatures  = null;
    private BitSet                 detailFeatures   = null;

    /**
     * C'tor.
     *
     * @param id
     *            the id of the respective element
     */
    ChangeLogEntryData(IdObjBranch id) {
        super();
        this.id = id;
    }

    /**
     * Tells whether this {@link ChangeLogEntryData ChangeLogEntryData's} info is complete and thus prepared to be
     * written into a change log entry entity, or not.
     */
    public boolean isReady() {
        if (versionId < 0)
            return false;
        if (uuid.isEmpty())
            return false;
        if (oldName.isEmpty())
            return false;
        if (changeKind == null)
            return false;
        if (elementKind == null)
            return false;
        Set<RelationSO> addedRels = addedRelations;
        Set<RelationSO> deletedRels = deletedRelations;
        // makeDistinct receives both relation sets before they are tested for emptiness. Anything
        // it changes in them therefore affects the MODIFY decision below, and repeated calls pass
        // the same sets again.
        if ((addedRels != null) && (deletedRels != null))
            CollectionUtil.makeDistinct(addedRels, deletedRels);
        // CREATE and DELETE are ready once the required fields are set. MODIFY is ready only if at
        // least one relation or feature change was recorded. A MODIFY with nothing recorded is
        // never ready.
        if (changeKind != XmChangeKind.MODIFY)
            return true;
        if ((addedRels != null) && (! addedRels.isEmpty()))
            return true;
        if ((deletedRels != null) && (! deletedRels.isEmpty()))
            return true;
        if ((versionFeatures != null) && (! versionFeatures.isEmpty()))
            return true;
        if ((detailFeatures != null) && (! detailFeatures.isEmpty()))
            return true;
        return false;
    }

    /**
     * Returns the elementId.
     *
     * @return the element id of the respective element
     */
    @SuppressWarnings("boxing")
    public long getElementId() {
        return id.getElementId();
    }

    /**
     * Returns the branchId.
     *
     * @return the target branch id of the respective element
     */
    @SuppressWarnings("boxing")
    public int getBranchId() {
        return id.getTargetBranchId();
    }

    /**
     * Returns the versionId.
     *
     * @return if {@link #setVersionId(int)} has been called before, the specified version id; else {@code -1}
     */
    @SuppressWarnings("boxing")
    public int getVersionId() {
        return versionId;
    }

    /**
     * Sets the element version id.
     *
     * @param versionId
     *            the element version id
     */
    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    /**
     * Returns the value of the change kind.
     *
     * @return {@link #setChangeKind(XmChangeKind) changeKind} or
     *         {@link de.vw.exam.server.data.design.po.types.XmChangeKind#CREATE XmChangeKind#CREATE} if not set so far
     */
    public XmChangeKind getChangeKind() {
        // An unset kind reads as CREATE here. isReady and the relation and feature getters still
        // see the raw null, so an unset entry is not ready and returns both relation sets.
        return (changeKind != null) ? changeKind : XmChangeKind.CREATE;
    }

    /**
     * Sets the value of the change kind.
     *
     * @param changeKind
     *            the change kind to set
     */
    public void setChangeKind(XmChangeKind changeKind) {
        // Merge rules: setting the same kind does nothing. An unset kind or MODIFY may be replaced
        // by any kind, including null. MODIFY never overrides CREATE or DELETE. Two different
        // non-MODIFY kinds, such as CREATE followed by DELETE, are rejected.
        XmChangeKind old = this.changeKind;
        if (old == changeKind)
            return;
        if ((old == null) || (old == XmChangeKind.MODIFY)) {
            this.changeKind = changeKind;
            return;
        }
        if (changeKind == XmChangeKind.MODIFY)
            return;
        throw new IllegalArgumentException(
                "Cannot create a CLE for both " +
                old.getName() + " and " +
                changeKind.getName());
    }

    /**
     * Returns the parentId.
     *
     * @return if {@link #setParentId(String)} has been called before, the specified parent id; else an empty string
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * Sets the parentId.
     *
     * @param parentId
     *            the parent id
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the elementKind.
     *
     * @return if {@link #setElementKind(ElementKind)} has been called before, the specified element kind; else
     *         {@code null}
     */
    public ElementKind getElementKind() {
        return elementKind;
    }

    /**
     * Sets the element kind.
     *
     * @param elementKind
     *            the element kind to set
     */
    public void setElementKind(ElementKind elementKind) {
        this.elementKind = elementKind;
    }

    /**
     * Returns the old element name.
     *
     * @return if {@link #setOldName(String)} has been called before, the old name; else an empty string
     */
    public String getOldName() {
        return oldName;
    }

    /**
     * Sets the old name.
     *
     * @param oldName
     *            the old name of the respective model element
     */
    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    /**
     * Returns the element uuid.
     *
     * @return if {@link #setUuid(String)} has been called before (and the new uuid is != {@code null}), the specified
     *         uuid, else an empty string
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Sets the element uuid.
     *
     * @param uuid
     *            the uuid (or {@code null})
     */
    public void setUuid(String uuid) {
        // null is stored as "", so isReady treats it as missing.
        this.uuid = (uuid == null) ? "" : uuid;
    }

    /**
     * Registers a created relation.
     *
     * @param relationKind
     *            the relation kind
     * @param toId
     *            id of the target element
     */
    public void addRelationTo(RelationKind relationKind, String toId) {
        RelationSO rel = GenMeta.FACTORY.createRelationSO();
        rel.setRelationKind(relationKind);
        rel.setToElementId(toId);
        Set<RelationSO> set = addedRelations;
        if (set == null)
            addedRelations = set = CollectionUtil.newSet(0);
        set.add(rel);
    }

    /**
     * Registers a deleted relation.
     *
     * @param relationKind
     *            the relation kind
     * @param toId
     *            id of the target element
     */
    public void delRelationTo(RelationKind relationKind, String toId) {
        RelationSO rel = GenMeta.FACTORY.createRelationSO();
        rel.setRelationKind(relationKind);
        rel.setToElementId(toId);
        Set<RelationSO> set = deletedRelations;
        if (set == null)
            deletedRelations = set = CollectionUtil.newSet(0);
        set.add(rel);
    }

    /**
     * Registers a changed version feature.
     *
     * @param featureId
     *            feature id
     */
    public void addVersionFeatureId(int featureId) {
        BitSet features = versionFeatures;
        if (features == null)
            versionFeatures = features = new BitSet();
        // Feature ids are bit indexes. A negative id makes BitSet.set throw
        // IndexOutOfBoundsException.
        features.set(featureId);
    }

    /**
     * Registers a changed detail feature.
     *
     * @param featureId
     *            feature id
     */
    public void addDetailFeatureId(int featureId) {
        BitSet features = detailFeatures;
        if (features == null)
            detailFeatures = features = new BitSet();
        features.set(featureId);
    }

    /**
     * Returns the changed version features.
     *
     * @return string containing changed version features (if change kind is
     *         {@link XmChangeKind#MODIFY XmChangeKind.MODIFY}), else an empty string
     */
    public String getVersionFeatures() {
        // Only MODIFY entries produce a feature string. The bit set passed on may be null if no
        // feature was added.
        return (changeKind == XmChangeKind.MODIFY) ? ChangedFeatures
            .getRelevantVersionFeaturesBitSet(versionFeatures) : "";
    }

    /**
     * Returns the changed detail features.
     *
     * @return string containing changed detail features (if change kind is
     *         {@link XmChangeKind#MODIFY XmChangeKind.MODIFY}), else an empty string
     */
    public String getDetailFeatures() {
        ElementKind ek = getElementKind();
        // Detail features also require an element kind. Without one the result is "".
        return ((changeKind == XmChangeKind.MODIFY) && (ek != null)) ? ChangedFeatures.getRelevantDetailFeatures(
            ek, detailFeatures) : "";
    }

    /**
     * Returns (a non-{@code null} collection of) the added relations.
     */
    public Set<RelationSO> getAddedRelations() {
        // A DELETE entry reports no added relations, and a CREATE entry reports no deleted ones.
        // The stored sets themselves stay unchanged.
        return asNotNull((changeKind == XmChangeKind.DELETE) ? null : addedRelations);
    }

    /**
     * Returns (a non-{@code null} collection of) the deleted relations.
     */
    public Set<RelationSO> getDeletedRelations() {
        return asNotNull((changeKind == XmChangeKind.CREATE) ? null : deletedRelations);
    }

    /**
     * Returns the argument if non-{@code null}, else an empty set.
     *
     * @param set
     *            a reference of possible type {@link Set Set&lt;RelationSO&gt;}, or {@code null}
     * @return the original argument if != {@code null}, else an empty read-only set
     */
    private static Set<RelationSO> asNotNull(Set<RelationSO> set) {
        // A non-null set is the internal field itself, so adding to it changes this object. The
        // empty fallback is immutable.
        return (set != null) ? set : Collections.<RelationSO> emptySet();
    }

    @Override
    public String toString() {
        return "CLEData ["
            + changeKind
            + ",e="
            + id.getElementId()
            + ",b="
            + id.getTargetBranchId()
            + ",v="
            + versionId
            + ']';
    }

}
