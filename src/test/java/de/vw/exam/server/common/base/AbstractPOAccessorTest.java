/*
 * Tests how AbstractPOAccessor gets its session, entity manager and transaction date from the
 * caller context rather than from its constructor argument. The tests also show that the accessor
 * refuses a context of another model and stays without an entity manager when there is no session.
 */
package de.vw.exam.server.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.vw.exam.server.common.em.ExamEntityManagerProvider;
import de.vw.exam.server.shared.common.callercontext.CallerContext;
import de.vw.exam.server.shared.common.em.IExamEntityManagerProvider;

import java.util.Collections;
import java.util.Map;

import javax.persistence.Persistence;

import org.junit.After;
import org.junit.Test;

public class AbstractPOAccessorTest {

    /**
     * Minimal subclass that only passes the session id on to the constructor under test.
     */
    private static class Accessor extends AbstractPOAccessor {
        Accessor(String sessionId) {
            super(sessionId);
        }
    }

    /**
     * Runs after every test so that neither the thread's caller context nor the registered
     * provider carries over into the next test.
     */
    @After
    public void clear() {
        CallerContext.clear();
        ExamEntityManagerProvider.releaseInstance("accessor");
    }

    @Test
    public void boundToTheCallerContextsSession() {
        IExamEntityManagerProvider provider = ExamEntityManagerProvider.createInstance("accessor",
                Persistence.createEntityManagerFactory("exam-model", Map.of("javax.persistence.jdbc.url",
                        "jdbc:h2:mem:accessor")));
        provider.createEntityManager();
        // The context's session s1 differs from the s2 passed below, but both belong to model
        // "accessor". The accessor follows the context.
        CallerContext.set("accessor#s1", Collections.emptyList(), null);

        Accessor accessor = new Accessor("accessor#s2");
        assertEquals("accessor#s1", accessor.getSessionId());
        // The accessor shares the provider's current entity manager and uses that manager's
        // creation time as its transaction date.
        assertSame(provider.getCurrentEntityManager(), accessor.em);
        assertEquals(provider.getCurrentEntityManagerCreationTime(), accessor.transactionDate);
        accessor.em.getTransaction().begin();
        accessor.flush();
        accessor.em.getTransaction().commit();
    }

    @Test(expected = AssertionError.class)
    public void contextOfAnotherModelIsRefused() {
        // The context is for model "accessor" while the accessor is built for model "other". This
        // ends in an AssertionError before any provider is needed.
        CallerContext.set("accessor#s1", Collections.emptyList(), null);
        new Accessor("other#s1");
    }

    @Test
    public void noSessionLeavesItWithoutEntityManager() {
        // With a null session no entity manager is looked up and the transaction date keeps its
        // default of 0.
        Accessor accessor = new Accessor(null);
        assertNull(accessor.getSessionId());
        assertNull(accessor.em);
        assertEquals(0L, accessor.transactionDate);
    }
}
