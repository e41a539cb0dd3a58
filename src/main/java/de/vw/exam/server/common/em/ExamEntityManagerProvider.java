/*
 * Keeps one provider per model name in a static map, each wrapping an EntityManagerFactory that is
 * either looked up in JNDI under java:comp/env/persistence/emf/<model> or handed in by the caller.
 * Each provider also keeps a per-thread stack of entity managers: createEntityManager pushes a new
 * one with its creation time, the current-manager accessors read the top, and closeEntityManager
 * pops and closes it. Creates and closes must therefore pair up in last-in-first-out order on the
 * same thread. releaseInstance drops a provider from the map, closes the calling thread's
 * remaining managers and then the factory.
 */
package de.vw.exam.server.common.em;

import de.vw.exam.server.common.log.LogCode;
import de.vw.exam.server.data.core.base.DatabaseKindUtil;
import de.vw.exam.server.shared.common.ModelAndSessionId;
import de.vw.exam.server.shared.common.em.IExamEntityManagerProvider;
import de.vw.exam.server.shared.common.em.InvalidModelException;
import de.vw.exam.server.shared.common.log.ExamLogger;
import de.vw.exam.shared.common.util.StringUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.TreeSet;

import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

public class ExamEntityManagerProvider implements IExamEntityManagerProvider
{
    // *********************************************************************************************
    // Helper Classes
    // *********************************************************************************************
    private static class EMState
    {
        /**
         * Paired with the wall-clock milliseconds taken when the state is built, which is the
         * moment createEntityManager pushes it.
         */
        private final EntityManager em;
        private final long          transactionTime;

        public EMState(EntityManager em)
        {
            super();
            this.em = em;
            transactionTime = System.currentTimeMillis();
        }

        public EntityManager getEntityManager()
        {
            return em;
        }

        public long getTransactionTime()
        {
            return transactionTime;
        }
    }

    // *********************************************************************************************
    // CLASS FIELDS
    // *********************************************************************************************
    private static ExamLogger                         logger                           = ExamLogger.getLogger(ExamEntityManagerProvider.class);

    /**
     * getAllModelIDs lists the children of this context, and getInstance looks up "<this
     * path>/<modelName>".
     */
    private static final String                       JNDI_PERSISTENCE_UNIT_PATH       = "java:comp/env/persistence/emf";

    /**
     * Registry keyed by model name. It is only touched from synchronized static methods, so the
     * class lock guards it.
     */
    private static Map<String, IExamEntityManagerProvider> instances  = new HashMap<String, IExamEntityManagerProvider>();

    // *********************************************************************************************
    // MEMBER FIELDS
    // *********************************************************************************************
    private final EntityManagerFactory                entityManagerFactory;
    /**
     * Handed to DatabaseKindUtil.addModel with every entity manager this provider creates.
     */
    private final String                              modelName;

    // Muss aktuell für EntityManager pro Thread gespeichert werden.
    // Es kann durch Embedded Tomcat im gleichen Thread EntityManager in REST Service (Tomcat Lib Ordner)
    // und in der Model Applikation geben.
    // Daher darf der CurrentEntityManger nicht mehr als static Member direkt in der Klasse gespeichert werden
    private final ThreadLocal<Stack<EMState>>         currentEntityManagerStack;

    /**
     * The null check is only an assert, so it fires only when assertions are enabled.
     */
    protected ExamEntityManagerProvider(final EntityManagerFactory entityManagerFactory, final String modelName)
    {
        super();

        this.entityManagerFactory = entityManagerFactory;
        this.modelName = modelName;
        assert this.entityManagerFactory != null : "ExamEntityManagerProvider nicht initialisiert";

        // The ThreadLocal belongs to each provider, so on one thread the stacks of different
        // models stay apart.
        currentEntityManagerStack = new ThreadLocal<Stack<EMState>>();
    }

    /**
     * Lists the direct bindings under key and cuts each name to its last path segment, skipping
     * null or empty results. Both the enumeration and the context are closed in finally blocks,
     * even when iteration throws.
     */
    private static Collection<String> listJndiModelNames(String key) throws NamingException
    {
        final InitialContext ctx = new InitialContext();
        try
        {
            final NamingEnumeration<NameClassPair> modelNameClassPairs = ctx.list(key);

            @SuppressWarnings("CollectionDeclaredAsConcreteClass")
            final Collection<String> result = new TreeSet<String>();
            try
            {
                while (modelNameClassPairs.hasMoreElements())
                {
                    final NameClassPair modelNameClassPair = modelNameClassPairs.nextElement();
                    final String name = getName(modelNameClassPair);
                    if ((name != null) && !name.isEmpty())
                    {
                        result.add(name);
                    }
                }
            }
            finally
            {
                modelNameClassPairs.close();
            }

            return result;
        }
        finally
        {
            ctx.close();
        }
    }

    /**
     * Returns the text after the last '/' only when that slash is neither the first nor the last
     * character, e.g. "a/b" gives "b", while "/b" and "a/" come back unchanged. A null pair or
     * empty name gives null.
     */
    private static String getName(final NameClassPair modelNameClassPair)
    {
        if (modelNameClassPair == null)
        {
            return null;
        }

        final String name = modelNameClassPair.getName();
        if (StringUtil.isEmpty(name))
        {
            return null;
        }
        else
        {
            final int lastSlash = name.lastIndexOf('/');
            if ((lastSlash > 0) && (lastSlash < (name.length() - 1)))
            {
                return name.substring(lastSlash + 1);
            }
            else
            {
                return name;
            }
        }
    }

    /**
     * A naming failure is logged as a warning and turned into an empty immutable list, so callers
     * never see the exception.
     */
    public static Collection<String> getAllModelIDs()
    {
        try
        {
            return listJndiModelNames(JNDI_PERSISTENCE_UNIT_PATH);
        }
        catch (NamingException e)
        {
            logger.warn(LogCode.WARN_NO_MODEL_IN_JNDI_AVAILABLE, e, e.getMessage());
            return Collections.<String> emptyList();
        }
    }

    /**
     * Lazily looks up and caches the provider for the model. A null id, or any failure in the
     * lookup or cast, ends in InvalidModelException. On failure nothing is cached, so the next
     * call tries JNDI again.
     */
    public static synchronized IExamEntityManagerProvider getInstance(final String modelIdWithSessionId)
    {
        if (modelIdWithSessionId == null)
        {
            throw new InvalidModelException(modelIdWithSessionId);
        }
        final String modelName = ModelAndSessionId.getModelName(modelIdWithSessionId);
        IExamEntityManagerProvider result = instances.get(modelName);
        if (result == null)
        {
            try
            {
                final InitialContext ic = new InitialContext();
                // If the bound object is not an EntityManagerFactory, the cast throws
                // ClassCastException, which the catch below also turns into InvalidModelException.
                final EntityManagerFactory emf = (EntityManagerFactory) ic.lookup(ExamEntityManagerProvider.JNDI_PERSISTENCE_UNIT_PATH + "/" + modelName);
                result = new ExamEntityManagerProvider(emf, modelName);
                instances.put(modelName, result);
            }
            catch (Exception e)
            {
                logger.error(LogCode.ERR_ENTITYMANAGER_FACTORY_NOT_FOUND, e, e.getMessage());
                throw new InvalidModelException(modelName);
            }
        }

        return result;
    }

    /**
     * Registers a caller-supplied factory instead of a JNDI one. A second registration for the
     * same model name is refused rather than replacing the first.
     */
    public static synchronized IExamEntityManagerProvider createInstance(final String modelIdWithSessionId, EntityManagerFactory entityManagerFactory)
    {
        final String modelName = ModelAndSessionId.getModelName(modelIdWithSessionId);
        if (instances.containsKey(modelName))
        {
            throw new IllegalStateException("ExamEntityManagerProvider is already initialized for model " + modelName);
        }
        else
        {
            final ExamEntityManagerProvider result = new ExamEntityManagerProvider(entityManagerFactory, modelName);
            instances.put(modelName, result);
            return result;
        }
    }

    /**
     * Uses getModelNameOrNull, and an unknown model is a no-op. The provider is removed before its
     * factory is closed, so a later getInstance builds a fresh one with a new JNDI lookup.
     */
    public static synchronized void releaseInstance(final String modelIdWithSessionId)
    {
        final String modelName = ModelAndSessionId.getModelNameOrNull(modelIdWithSessionId);

        final ExamEntityManagerProvider removed = (ExamEntityManagerProvider) instances.remove(modelName);
        if (removed != null)
        {
            removed.closeEntityManagerFactory();
        }
    }

    public static synchronized boolean hasInstance(String modelIdWithSessionId)
    {
        final String modelName = ModelAndSessionId.getModelName(modelIdWithSessionId);
        return instances.containsKey(modelName);
    }

    /**
     * Skips null or already closed managers, so closing one twice does no harm.
     */
    private static void releaseEntityManager(EntityManager entityManager)
    {
        if ((entityManager != null) && entityManager.isOpen())
        {
            entityManager.close();
        }
    }

    /**
     * True only while this thread has at least one manager from this provider that has not yet
     * been closed.
     */
    public boolean hasCurrentEntityManager()
    {
        final Stack<EMState> stack = currentEntityManagerStack.get();
        if ((stack != null) && !stack.isEmpty())
            return true;
        else
            return false;
    }

    /**
     * Throws when nothing is current. findCurrentEntityManager is the variant that returns null
     * instead.
     */
    @Override
    public EntityManager getCurrentEntityManager()
    {
        final Stack<EMState> stack = currentEntityManagerStack.get();
        if ((stack == null) || stack.isEmpty())
        {
            throw new NullPointerException("There is no current EntityManager");
        }

        final EMState state = stack.peek();

        return state.getEntityManager();
    }

    public EntityManager findCurrentEntityManager()
    {

        final Stack<EMState> stack = currentEntityManagerStack.get();
        if ((stack == null) || stack.isEmpty())
        {
            return null;
        }

        final EMState state = stack.peek();
        return state.getEntityManager();
    }

    /**
     * Returns the time of the EntityManager's creation for which the current transaction has started.
     * 
     * @return The system time of the EntityManager's creation. 0 if there in no currently active EntityManager.
     */
    @Override
    public long getCurrentEntityManagerCreationTime()
    {
        final Stack<EMState> stack = currentEntityManagerStack.get();
        if ((stack == null) || stack.isEmpty())
        {
            return 0;
        }

        final EMState state = stack.peek();

        return state.getTransactionTime();
    }

    /**
     * Returns the manager just below the top, e.g. a stack of size 3 gives index 1. With one entry
     * the index is -1, and with no stack at all the result is null.
     */
    public EntityManager getEntityManagerBeforeCurrent()
    {
        final Stack<EMState> stack = currentEntityManagerStack.get();
        if (stack == null)
            return null;

        final int index = stack.size() - 2;
        if (index < 0)
            return null;

        final EMState state = stack.elementAt(index);

        return state.getEntityManager();
    }

    /**
     * The new manager becomes current on this thread until closeEntityManager pops it. The stack
     * is created on the thread's first call.
     */
    public EntityManager createEntityManager()
    {
        EntityManager result = entityManagerFactory.createEntityManager();

        Stack<EMState> stack = currentEntityManagerStack.get();
        if (stack == null)
        {
            stack = new Stack<EMState>();
            currentEntityManagerStack.set(stack);
        }

        stack.push(new EMState(result));

        DatabaseKindUtil.addModel(modelName, result);

        return result;
    }

    /**
     * Pops and closes the newest manager. An emptied stack is removed from the ThreadLocal, so any
     * stack still present holds at least one entry and pop cannot run on an empty one.
     */
    public void closeEntityManager()
    {
        final Stack<EMState> stack = currentEntityManagerStack.get();
        if (stack != null)
        {
            final EMState state = stack.pop();

            ExamEntityManagerProvider.releaseEntityManager(state.getEntityManager());

            if (stack.isEmpty())
            {
                currentEntityManagerStack.remove();
            }
        }
    }

    /**
     * Closes only the calling thread's open managers, newest first, then the factory if it is
     * still open. Other threads' stacks are not touched.
     */
    public void closeEntityManagerFactory()
    {
        Stack<EMState> stack = currentEntityManagerStack.get();
        // The local reference stays valid after closeEntityManager removes the ThreadLocal, and
        // the loop ends because that same stack has become empty.
        while ((stack != null) && !stack.isEmpty())
        {
            closeEntityManager();
        }

        if (entityManagerFactory.isOpen())
        {
            entityManagerFactory.close();
        }
    }
}
