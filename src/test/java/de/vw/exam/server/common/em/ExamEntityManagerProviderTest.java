/*
 * Tests the registry of ExamEntityManagerProvider, which holds one provider per model id, the part
 * of a session id before '#'. Each provider also keeps a stack of the entity managers it creates.
 * A provider comes from createInstance with an explicit factory or, in getInstance, from a factory
 * bound in JNDI under java:comp/env/persistence/emf. releaseInstance closes the open entity
 * managers and the factory and removes the model. Each test uses its own in-memory H2 database.
 */
package de.vw.exam.server.common.em;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.vw.exam.server.shared.common.em.InvalidModelException;

import java.util.Map;

import javax.naming.InitialContext;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.Test;

public class ExamEntityManagerProviderTest {

    /**
     * A factory for the exam-model persistence unit on a named in-memory H2 database, so tests do
     * not share data.
     */
    static EntityManagerFactory createFactory(String database) {
        return Persistence.createEntityManagerFactory("exam-model", Map.of("javax.persistence.jdbc.url",
                "jdbc:h2:mem:" + database));
    }

    @Test(expected = IllegalStateException.class)
    public void modelIsRegisteredOnce() {
        EntityManagerFactory emf = createFactory("twice");
        ExamEntityManagerProvider.createInstance("twice#s1", emf);
        try {
            // A second session of the same model may not register another provider. The finally
            // block releases the first one so the model id is free for other tests.
            ExamEntityManagerProvider.createInstance("twice#s2", emf);
        } finally {
            ExamEntityManagerProvider.releaseInstance("twice");
        }
    }

    @Test(expected = InvalidModelException.class)
    public void unboundModelIsInvalid() {
        // Nothing is registered or bound in JNDI for this model, so the lookup fails with
        // InvalidModelException.
        ExamEntityManagerProvider.getInstance("unbound#s1");
    }

    @Test
    public void findsFactoryBoundInJndi() throws Exception {
        InitialContext ctx = new InitialContext();
        String path = "";
        // Creates java:comp, java:comp/env, java:comp/env/persistence and
        // java:comp/env/persistence/emf in turn, so the bind below finds its parent context.
        for (String level : "java:comp/env/persistence/emf".split("/")) {
            path = path.isEmpty() ? level : path + "/" + level;
            ctx.createSubcontext(path);
        }
        EntityManagerFactory emf = createFactory("jndi");
        ctx.bind("java:comp/env/persistence/emf/jndiModel", emf);
        try {
            ExamEntityManagerProvider provider = (ExamEntityManagerProvider) ExamEntityManagerProvider
                    .getInstance("jndiModel#s1");
            // Two sessions of one model get the same provider, found through JNDI.
            assertSame(provider, ExamEntityManagerProvider.getInstance("jndiModel#s2"));
            assertTrue(ExamEntityManagerProvider.getAllModelIDs().contains("jndiModel"));
            assertTrue(provider.createEntityManager().isOpen());
            provider.closeEntityManager();
        } finally {
            ExamEntityManagerProvider.releaseInstance("jndiModel");
        }
        // Releasing the model also closed the factory that came from JNDI.
        assertFalse(emf.isOpen());
    }

    @Test
    public void entityManagersStackPerThread() {
        EntityManagerFactory emf = createFactory("stack");
        ExamEntityManagerProvider provider = (ExamEntityManagerProvider) ExamEntityManagerProvider
                .createInstance("stack", emf);
        long before = System.currentTimeMillis();
        // With no entity manager on the stack the creation time reads 0.
        assertEquals(0, provider.getCurrentEntityManagerCreationTime());
        EntityManager first = provider.createEntityManager();
        EntityManager second = provider.createEntityManager();
        assertSame(second, provider.getCurrentEntityManager());
        assertSame(first, provider.getEntityManagerBeforeCurrent());
        assertTrue(provider.getCurrentEntityManagerCreationTime() >= before);

        // Closing removes only the top entity manager. The first one becomes current again and
        // nothing lies below it.
        provider.closeEntityManager();
        assertFalse(second.isOpen());
        assertSame(first, provider.getCurrentEntityManager());
        assertNull(provider.getEntityManagerBeforeCurrent());

        // Release closes the remaining entity manager, empties the stack, closes the factory and
        // unregisters the model.
        ExamEntityManagerProvider.releaseInstance("stack");
        assertFalse(first.isOpen());
        assertFalse(provider.hasCurrentEntityManager());
        assertFalse(emf.isOpen());
        assertFalse(ExamEntityManagerProvider.hasInstance("stack"));
    }
}
