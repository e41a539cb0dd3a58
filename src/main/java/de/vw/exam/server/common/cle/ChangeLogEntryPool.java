package de.vw.exam.server.common.cle;

import de.vw.exam.server.common.util.IdGeneratorUtil;
import de.vw.exam.server.data.design.po.generatordata.XmChangeLogEntryPO;
import de.vw.exam.server.data.design.po.types.IdObjBranch;
import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.server.data.design.po.types.XmProcessingState;
import de.vw.exam.server.data.design.so.common.EmptySOFactory;
import de.vw.exam.server.data.design.so.gen.ChangeLogEntrySO;
import de.vw.exam.server.data.design.util.SOGetterSetter;
import de.vw.exam.server.shared.common.callercontext.CallerContext;
import de.vw.exam.server.shared.common.callercontext.VersionPicker;
import de.vw.exam.shared.ecore.util.CollectionUtil;
import de.vw.exam.shared.ws1.basetypes.devel.IdUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects {@link ChangeLogEntryData ChangeLogEntryData} instances and turns them into
 * {@link XmChangeLogEntryPO XmChangeLogEntryPO} entities.
 *
 */
public class ChangeLogEntryPool {

    private final String                                    modelId;
    private final String                                    userName;
    private final long                                      transactionDate;
    /**
     * An element and branch id @-> List of {@link ChangeLogEntryData ChangeLogEntryData} entities.
     */
    private final Map<IdObjBranch, List<ChangeLogEntryData>> cleds;

    /**
     * Maps a picker's target branch id to the picker's id.
     */
    private final Map<Integer, String>                      branch2Picker;

    /**
     * Maps an id of an element in a specific branch and version to a set of assigned picker ids.
     */
    private final Map<IdObjBranchVersion, Set<String>>      id2Picker;

    /**
     * C'tor.
     *
     * @param modelId
     *            model id
     * @param userName
     *            user name
     * @param transactionDate
     *            transaction date
     */
    public ChangeLogEntryPool(String modelId, String userName, long transactionDate) {
        super();

        this.modelId = modelId;
        this.userName = userName;
        this.transactionDate = transactionDate;
        // All maps start empty and are filled lazily.
        this.cleds = CollectionUtil.newMap(0);
        this.branch2Picker = CollectionUtil.newMap(0);
        this.id2Picker = CollectionUtil.newMap(0);
    }

    /**
     * Adds a picker domain.
     * <p>
     * The writable picker of the domain is registered for its target branch; ChangeLogEntries of elements in that
     * branch are assigned to this picker.
     *
     */
    public void addPickerDomainInfo(Long domainId) {
        // The domain must have a picker, and it must be writable. A later domain with the same
        // target branch replaces the earlier picker id.
        VersionPicker picker = CallerContext.getVersionPickerForDomain(domainId);
        if ((picker == null) || (! picker.isWritable()))
            throw new IllegalArgumentException(
                    "DomainId " + domainId + " doesn't have a writable Picker");
        branch2Picker.put(picker.getTargetBranchId(), IdUtil.asXML(picker.getId()));
    }

    /**
     * Adds the picker id to a ChangeLogEntry for the specified element version.
     *
     * @param id
     *            general element id for which the picker shall be referenced
     * @param pickerId
     *            picker to add
     */
    public void addPickerElementInfo(IdObjBranchVersion id, String pickerId) {
        // The key is a fresh instance built from the three ids, so the map never keeps the
        // caller's object.
        id = new IdObjBranchVersion(id.getElementId(), id.getBranchId(), id.getVersionId());
        // Picker ids accumulate across calls, and duplicates collapse in the set.
        CollectionUtil.getSet(id2Picker, id, 0).add(pickerId);
    }

    /**
     * Adds pickers to a ChangeLogEntry for the specified element version.
     *
     * @param id
     *            general element id for which the picker shall be referenced
     * @param pickerIds
     *            pickers to add
     */
    public void addPickerElementInfo(IdObjBranchVersion id, Collection<String> pickerIds) {
        id = new IdObjBranchVersion(id.getElementId(), id.getBranchId(), id.getVersionId());
        CollectionUtil.getSet(id2Picker, id, 0).addAll(pickerIds);
    }

    /**
     * Gets picker ids for the ChangeLogEntry for the specified (version of the) element.
     *
     */
    private Set<String> determinePickerIds(ChangeLogEntryData cled) {
        // A branch-level picker takes precedence over per-element pickers. An entry with neither
        // throws, which aborts the whole getAllChangeLogEntriesToPersist call.
        int branchId = cled.getBranchId();
        String pickerId = branch2Picker.get(branchId);
        if (pickerId != null)
            return Collections.singleton(pickerId);
        // The key includes the version id, which is -1 for data created through the two-argument
        // getter. Element picker info must be registered with the same version to match.
        IdObjBranchVersion id = new IdObjBranchVersion(cled.getElementId(), branchId, cled.getVersionId());
        Set<String> pickers = id2Picker.get(id);
        if (pickers == null)
            throw new IllegalArgumentException(
                    "No ChangeLogEntries are created for " + id + " as it is not picked.");
        return pickers;
    }

    /**
     * Returns all contained ready {@link ChangeLogEntryData ChangeLogEntryData's} as
     * {@link XmChangeLogEntryPO XmChangeLogEntryPO entities} and clears the pool.
     * <p>
     * <b>Implementation:</b> the data are sorted by element-, branch- and version-id.
     *
     * @return a List of XmChangeLogEntryPO
     */
    public List<XmChangeLogEntryPO> getAllChangeLogEntriesToPersist() {
        // The capacity guess is twice the number of element/branch keys.
        List<ChangeLogEntryData> data = CollectionUtil.newList(cleds.size() * 2);
        for (List<ChangeLogEntryData> list : this.cleds.values()) {
            data.addAll(list);
        }
        ChangeLogEntryData[] array = data.toArray(new ChangeLogEntryData[data.size()]);
        // Ids are generated in this sorted order. For example, element 5 branch 1 gets a lower id
        // than element 5 branch 2, which gets a lower id than element 7.
        Arrays.sort(array, ChangeLogEntryData.COMPARATOR_BY_ID);
        List<XmChangeLogEntryPO> result = CollectionUtil.newList(data.size());
        for (ChangeLogEntryData cled : array)
            if (cled.isReady()) {
                Set<String> pickerIds = determinePickerIds(cled);
                for (String pickerId : pickerIds) {
                    // One entity is created per picker. Two pickers yield two entities with
                    // distinct ids but the same content.
                    result.add(create(cled, pickerId));
                }
            }

        // The pool is cleared only after every conversion succeeded. If determinePickerIds throws,
        // the pool keeps its data.
        this.cleds.clear();
        return result;
    }

    /**
     * Creates a persistable entity for the passed CLEData.
     *
     * @param cled
     *            data to be represented
     * @param pickerId
     *            picker Id
     * @return the created entity
     */
    private XmChangeLogEntryPO create(ChangeLogEntryData cled, String pickerId) {
        XmChangeLogEntryPO cle = new XmChangeLogEntryPO();
        // Each entity draws its own id from the model's generator.
        cle.setId(IdGeneratorUtil.generateNextId(modelId, XmChangeLogEntryPO.class));
        cle.setElementId(cled.getElementId());
        cle.setBranchId(cled.getBranchId());
        cle.setVersionId(cled.getVersionId());
        cle.setChangeKind(cled.getChangeKind());
        cle.setCausingUser(userName);
        cle.setStatus(XmProcessingState.NEW);
        cle.setTransactionTimestamp(transactionDate);

        ChangeLogEntrySO so = EmptySOFactory.getEmptyChangeLogEntryPropertiesSO();
        so.setVersionPickerId(pickerId);
        so.setElementKind(cled.getElementKind());
        so.setElementUUID(cled.getUuid());
        so.setOriginalName(cled.getOldName());
        so.setParentElementId(cled.getParentId());
        so.setChangedElementVersionFeatures(cled.getVersionFeatures());
        so.setChangedElementDetailFeatures(cled.getDetailFeatures());
        so.getCreatedRelations().addAll(cled.getAddedRelations());
        so.getDeletedRelations().addAll(cled.getDeletedRelations());

        SOGetterSetter.setChangeLogEntryPropertiesSO(cle, so);

        return cle;
    }

    /**
     * Returns the ChangeLogEntryData instance of the specified element id and branch.
     *
     * @param elementId
     *            element id
     * @param branchId
     *            branch id
     * @return change log entry data instance
     */
    public ChangeLogEntryData getChangeLogEntryData(long elementId, int branchId) {
        IdObjBranch id = new IdObjBranch(elementId, branchId);
        // This returns the first list entry whatever its version. If the list is empty, a new
        // entry with version -1 is created. Because the three-argument getter inserts at index 0,
        // this is the most recently created version entry.
        List<ChangeLogEntryData> list = CollectionUtil.getList(cleds, id, 1);
        if (list.isEmpty()) {
            ChangeLogEntryData cled = new ChangeLogEntryData(id);
            list.add(cled);
            return cled;
        }
        return list.get(0);
    }

    /**
     * Returns (an already existing or a newly created) CLEData instance of the ChangeLogEntry that is uniquely
     * identified by the passed element, branch and version id.<br>
     * A call to this method creates a new ChangeLogEntry instance, iff none is found for the passed Ids.
     *
     * @param id
     *            (combined) element, branch and version id
     */
    public ChangeLogEntryData getChangeLogEntryData(IdObjBranchVersion id) {
        return getChangeLogEntryData(id.getElementId(), id.getBranchId(), id.getVersionId());
    }

    /**
     * Returns (an already existing or a newly created) CLEData instance of the ChangeLogEntry that is uniquely
     * identified by the passed elementId, branchId and versionId.<br>
     * A call to this method creates a new ChangeLogEntry instance, iff none is found for the passed Ids.
     *
     * @param elementId
     *            element id
     * @param branchId
     *            branch id
     * @param versionId
     *            version id
     */
    public ChangeLogEntryData getChangeLogEntryData(long elementId, int branchId, int versionId) {
        IdObjBranch id = new IdObjBranch(elementId, branchId);
        // The entry is looked up by exact version. If none matches, a new entry is created and put
        // at the front of the list.
        List<ChangeLogEntryData> list = cleds.get(id);
        if (list != null) {
            for (ChangeLogEntryData cled : list) {
                if (versionId == cled.getVersionId()) {
                    return cled;
                }
            }
        } else {
            list = CollectionUtil.newList(1);
            cleds.put(id, list);
        }
        ChangeLogEntryData cled = new ChangeLogEntryData(id);
        cled.setVersionId(versionId);
        // Inserting at the front makes the two-argument getter return this newest entry.
        list.add(0, cled);
        return cled;
    }

}
