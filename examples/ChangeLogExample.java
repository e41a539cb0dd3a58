/*
 * Opens an entity manager provider for one session on an in-memory H2 database and sets a caller
 * context with one version picker. It then fills a ChangeLogEntryPool with a create entry and a
 * modify entry for the same test case, persists every entry the pool returns in one transaction,
 * and prints the stored rows ordered by id. The finally block clears the caller context and
 * releases the provider whether or not persisting fails. After that, without the database, it
 * builds a model export with one domain and one configuration through the ObjectFactory and
 * marshals it as indented XML to standard output.
 */
import de.vw.exam.server.common.cle.ChangeLogEntryData;
import de.vw.exam.server.common.cle.ChangeLogEntryPool;
import de.vw.exam.server.common.em.ExamEntityManagerProvider;
import de.vw.exam.server.common.medc.DomainRef;
import de.vw.exam.server.common.medc.DomainVersion;
import de.vw.exam.server.common.medc.ModelConfiguration;
import de.vw.exam.server.common.medc.ModelDomain;
import de.vw.exam.server.common.medc.ModelDomainKind;
import de.vw.exam.server.common.medc.ModelExport;
import de.vw.exam.server.common.medc.ObjectFactory;
import de.vw.exam.server.data.design.po.generatordata.XmChangeLogEntryPO;
import de.vw.exam.server.data.design.po.types.XmChangeKind;
import de.vw.exam.server.shared.common.callercontext.CallerContext;
import de.vw.exam.server.shared.common.callercontext.VersionPicker;
import de.vw.exam.server.shared.common.em.IExamEntityManagerProvider;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationKind;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * Uses the library as the server does: records the changes of two versions of a test case as
 * change log entries and persists them, then writes a model export document.
 */
public class ChangeLogExample {

    public static void main(String[] args) throws Exception {
        String sessionId = "demo#session-1";
        // The same session id keys the provider, the caller context and the pool, and it is the id
        // released in the finally block, so all of them must use one value.
        IExamEntityManagerProvider provider = ExamEntityManagerProvider.createInstance(sessionId,
                Persistence.createEntityManagerFactory("exam-model",
                        Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:demo")));
        EntityManager em = provider.createEntityManager();
        // The context is set before the pool is made and is cleared only in the finally block, so
        // it is present for all the pool and persistence work.
        CallerContext.set(sessionId, List.of(new VersionPicker(7L, 100L, 1, true)), 3L);
        try {
            ChangeLogEntryPool pool = new ChangeLogEntryPool(sessionId, "alice", System.currentTimeMillis());
            // 100 is the same value passed as the second VersionPicker argument above.
            pool.addPickerDomainInfo(100L);
            ChangeLogEntryData created = pool.getChangeLogEntryData(42L, 1, 1);
            created.setChangeKind(XmChangeKind.CREATE);
            created.setElementKind(ElementKind.TEST_CASE);
            created.setUuid("uuid-42");
            created.setOldName("Brake test");
            created.setParentId("17");
            created.addRelationTo(RelationKind.FLOW_CALLS_FLOW, "43");
            // Same first two arguments as the create entry and only the last one differs, so the
            // two entries describe two versions of one element.
            ChangeLogEntryData modified = pool.getChangeLogEntryData(42L, 1, 2);
            modified.setChangeKind(XmChangeKind.MODIFY);
            modified.setElementKind(ElementKind.TEST_CASE);
            modified.setUuid("uuid-42");
            modified.setOldName("Brake test");
            modified.addDetailFeatureId(62);

            // The persists run between begin and commit, so the entries are committed together; an
            // exception skips the commit and goes straight to the finally block.
            em.getTransaction().begin();
            for (XmChangeLogEntryPO cle : pool.getAllChangeLogEntriesToPersist()) {
                em.persist(cle);
            }
            em.getTransaction().commit();
            // Ordering by id gives a stable print order, and each row is printed through the
            // entity's toString.
            for (XmChangeLogEntryPO cle : em.createQuery("from XmChangeLogEntryPO order by id",
                    XmChangeLogEntryPO.class).getResultList()) {
                System.out.println(cle);
            }
        } finally {
            // Cleanup runs in reverse order of setup: context first, then the entity manager, then
            // the provider instance for the session.
            CallerContext.clear();
            provider.closeEntityManager();
            ExamEntityManagerProvider.releaseInstance(sessionId);
        }

        // This part runs after the finally block and uses no database state.
        ObjectFactory factory = new ObjectFactory();
        ModelExport export = factory.createModelExport();
        ModelDomain domain = factory.createModelDomain();
        domain.setType(ModelDomainKind.TEST_LOGIC);
        domain.setPackageId("100");
        domain.setParentHierarchy("1/100");
        domain.setBaseline(factory.createBaseline());
        DomainRef ref = factory.createDomainRef();
        ref.setPackageId("200");
        domain.getRefs().add(ref);
        export.getDomains().add(domain);
        ModelConfiguration config = factory.createModelConfiguration();
        config.setId("3");
        config.setName("Release");
        DomainVersion version = factory.createDomainVersion();
        version.setPackageId("100");
        version.setBaseline("B1");
        config.getDomains().add(version);
        export.setConfig(config);
        Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
        // Indents the XML so the printed document is readable.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        marshaller.marshal(factory.createModelExport(export), System.out);
    }
}
