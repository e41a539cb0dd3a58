/*
 * Exercises ChangeLogEntryPool, which gathers change data per element, branch and version and
 * turns it into XmChangeLogEntryPO entities. Entries are taken from the pool by
 * IdObjBranchVersion, filled in, and tied to version pickers either per domain or per element
 * version. getAllChangeLogEntriesToPersist then hands the entities to the caller. The tests check
 * one entity per picker, the serialized properties, how successive change kinds merge, when an
 * entry counts as ready, and that a ready entry without a picker is refused. Each test has its own
 * in-memory H2 model under the session.
 */
package de.vw.exam.server.common.cle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.vw.exam.server.common.em.ExamEntityManagerProvider;
import de.vw.exam.server.data.design.po.generatordata.XmChangeLogEntryPO;
import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.server.data.design.po.types.XmChangeKind;
import de.vw.exam.server.data.design.po.types.XmProcessingState;
import de.vw.exam.server.data.design.so.gen.ChangeLogEntrySO;
import de.vw.exam.server.data.design.so.gen.RelationSO;
import de.vw.exam.server.data.design.util.SOConverter;
import de.vw.exam.server.shared.common.callercontext.CallerContext;
import de.vw.exam.server.shared.common.callercontext.VersionPicker;
import de.vw.exam.server.shared.common.em.IExamEntityManagerProvider;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationKind;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.eclipse.emf.ecore.EObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ChangeLogEntryPoolTest {

    private static final String SESSION = "cle#s1";

    private IExamEntityManagerProvider provider;
    /**
     * The causing user and the transaction timestamp given here end up on every entity the pool
     * produces.
     */
    private final ChangeLogEntryPool pool = new ChangeLogEntryPool(SESSION, "alice", 1234L);

    @Before
    public void open() {
        provider = ExamEntityManagerProvider.createInstance(SESSION, Persistence.createEntityManagerFactory(
                "exam-model", Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:cle")));
        provider.createEntityManager();
        // Picker 7 for domain 100. The first test expects entries picked through
        // addPickerDomainInfo(100) to carry versionPickerId 7.
        CallerContext.set(SESSION, List.of(new VersionPicker(7L, 100L, 1, true)), null);
    }

    @After
    public void close() {
        CallerContext.clear();
        ExamEntityManagerProvider.releaseInstance(SESSION);
    }

    /**
     * Gets the pool's data for one element version and fills the fields the entities need. The
     * change kind goes through the merge rules of setChangeKind.
     */
    private ChangeLogEntryData entry(long elementId, int branchId, int versionId, XmChangeKind kind) {
        ChangeLogEntryData data = pool.getChangeLogEntryData(new IdObjBranchVersion(elementId, branchId, versionId));
        data.setChangeKind(kind);
        data.setElementKind(ElementKind.TEST_CASE);
        data.setUuid("uuid-" + elementId);
        data.setOldName("name-" + elementId);
        return data;
    }

    /**
     * Reads a feature of a service object by its name through EMF reflection.
     */
    private static Object property(EObject so, String name) {
        return so.eGet(so.eClass().getEStructuralFeature(name));
    }

    @Test
    public void entitiesArePersistedForEachPicker() {
        // Versions of elements in domain 100 are picked by the context's picker 7. Element 50 gets
        // its own pickers 8 and 9 further down.
        pool.addPickerDomainInfo(100L);
        entry(42, 1, 1, XmChangeKind.CREATE).addRelationTo(RelationKind.FLOW_CALLS_FLOW, "43");
        ChangeLogEntryData modified = entry(42, 1, 2, XmChangeKind.MODIFY);
        // Version 2 removes the relation that version 1 added, so the second entity records one
        // deleted relation.
        modified.delRelationTo(RelationKind.FLOW_CALLS_FLOW, "43");
        modified.addVersionFeatureId(5);
        modified.addDetailFeatureId(62);
        entry(50, 2, 1, XmChangeKind.DELETE);
        // Two pickers for one element version: the DELETE entry becomes two entities, one per
        // picker.
        pool.addPickerElementInfo(new IdObjBranchVersion(50, 2, 1), List.of("8", "9"));

        EntityManager em = provider.getCurrentEntityManager();
        em.getTransaction().begin();
        // The pool only builds the entities. Persisting them and committing is up to the caller.
        pool.getAllChangeLogEntriesToPersist().forEach(em::persist);
        em.getTransaction().commit();
        // Clearing the persistence context makes the query below load the rows from the database
        // instead of returning the instances still managed.
        em.clear();

        List<XmChangeLogEntryPO> read = em.createQuery("from XmChangeLogEntryPO order by id", XmChangeLogEntryPO.class)
                .getResultList();
        // Four entities: one each for 42 version 1 and 42 version 2, and two for 50 version 1. The
        // ordering by id gives the version ids 1, 2, 1, 1.
        assertEquals(4, read.size());
        assertEquals(List.of(1, 2, 1, 1), List.of(read.get(0).getVersionId(), read.get(1).getVersionId(),
                read.get(2).getVersionId(), read.get(3).getVersionId()));
        XmChangeLogEntryPO created = read.get(0);
        assertEquals(XmChangeKind.CREATE, created.getChangeKind());
        // A new entity starts in processing state NEW.
        assertEquals(XmProcessingState.NEW, created.getStatus());
        assertEquals("alice", created.getCausingUser());
        assertEquals(1234L, created.getTransactionTimestamp());

        SOConverter converter = new SOConverter();
        ChangeLogEntrySO so = (ChangeLogEntrySO) converter.deserializeSO(created.getPropertiesSerialized(),
                XmChangeLogEntryPO.class, "1", ChangeLogEntrySO.class);
        assertEquals("7", property(so, "versionPickerId"));
        assertEquals("uuid-42", property(so, "elementUUID"));
        assertEquals("TEST_CASE", property(so, "elementKind"));
        RelationSO relation = so.getCreatedRelations().get(0);
        assertEquals(RelationKind.FLOW_CALLS_FLOW, relation.getRelationKind());
        assertEquals("43", relation.getToElementId());

        so = (ChangeLogEntrySO) converter.deserializeSO(read.get(1).getPropertiesSerialized(),
                XmChangeLogEntryPO.class, "2", ChangeLogEntrySO.class);
        // Feature ids are stored as text, so 5 and 62 come back as "5" and "62".
        assertEquals("5", property(so, "changedElementVersionFeatures"));
        assertEquals("62", property(so, "changedElementDetailFeatures"));
        assertEquals(1, so.getDeletedRelations().size());
        // Entities 3 and 4 both belong to element 50 and differ only in their picker, which
        // follows the order the picker ids were given in.
        assertEquals(List.of("8", "9"), List.of(
                property(converter.deserializeSO(read.get(2).getPropertiesSerialized(), XmChangeLogEntryPO.class, "3",
                        ChangeLogEntrySO.class), "versionPickerId"),
                property(converter.deserializeSO(read.get(3).getPropertiesSerialized(), XmChangeLogEntryPO.class, "4",
                        ChangeLogEntrySO.class), "versionPickerId")));
    }

    @Test
    public void changeKindMergeRules() {
        // Merge trace: MODIFY then CREATE gives CREATE, and a later MODIFY keeps CREATE. DELETE on
        // a created entry throws IllegalArgumentException and leaves the kind at CREATE.
        ChangeLogEntryData data = entry(42, 1, 1, XmChangeKind.MODIFY);
        data.setChangeKind(XmChangeKind.CREATE);
        data.setChangeKind(XmChangeKind.MODIFY);
        assertEquals(XmChangeKind.CREATE, data.getChangeKind());
        try {
            data.setChangeKind(XmChangeKind.DELETE);
            fail("CREATE and DELETE");
        } catch (IllegalArgumentException expected) {
            assertEquals(XmChangeKind.CREATE, data.getChangeKind());
        }
    }

    @Test
    public void readiness() {
        // A MODIFY entry is ready only while it has something to record. Adding a relation makes
        // it ready, and removing that same relation makes it not ready again. A CREATE entry is
        // ready with nothing else set.
        ChangeLogEntryData data = entry(42, 1, 1, XmChangeKind.MODIFY);
        assertFalse(data.isReady());
        data.addRelationTo(RelationKind.FLOW_CALLS_FLOW, "43");
        assertTrue(data.isReady());
        data.delRelationTo(RelationKind.FLOW_CALLS_FLOW, "43");
        assertFalse(data.isReady());
        assertTrue(entry(43, 1, 1, XmChangeKind.CREATE).isReady());
    }

    @Test
    public void readyEntryThatNobodyPickedIsRefused() {
        // This entry is ready but has no picker, so building the entities throws
        // IllegalArgumentException.
        entry(42, 1, 1, XmChangeKind.CREATE);
        try {
            pool.getAllChangeLogEntriesToPersist();
            fail("not picked");
        } catch (IllegalArgumentException expected) {
            // the pool keeps its data
        }
        // Single-picker form. Once the entry is picked it yields one entity, and a second call
        // returns an empty list because the pool has already handed it out.
        pool.addPickerElementInfo(new IdObjBranchVersion(42, 1, 1), "8");
        assertEquals(1, pool.getAllChangeLogEntriesToPersist().size());
        assertTrue(pool.getAllChangeLogEntriesToPersist().isEmpty());
    }
}
