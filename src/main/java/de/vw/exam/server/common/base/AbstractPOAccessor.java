/*
 * Resolves the session id that PO accessors work in and fetches that session's current
 * EntityManager and its creation time into final fields that subclasses share. The caller
 * context's session id wins over the passed one, provided both name the same model. When neither
 * id is present, em stays null and transactionDate is 0, so flush() needs a session id.
 */
package de.vw.exam.server.common.base;

import de.vw.exam.server.common.em.ExamEntityManagerProvider;
import de.vw.exam.server.shared.common.ModelAndSessionId;
import de.vw.exam.server.shared.common.callercontext.CallerContext;
import de.vw.exam.server.shared.common.em.IExamEntityManagerProvider;

import javax.persistence.EntityManager;

/**
 * Common code of the PO accessors.
 * 
 */
public abstract class AbstractPOAccessor {

    protected final String sessionId;
    protected final EntityManager em;
    protected final long transactionDate;

    public AbstractPOAccessor(String sessionId) {
        String contextSessionId = CallerContext.getCurrentSessionIdWithModel();
        String realSessionId    = sessionId;
        if (contextSessionId != null) { // The caller context's session id takes precedence
            if (sessionId != null) {
                // Only the model names are compared, so two ids with the same model but different
                // session parts pass, and the context id is kept.
                if ( ! ModelAndSessionId.getModelName(contextSessionId)
                                        .equals(ModelAndSessionId.getModelName(sessionId))
                   ) {
                    throw new AssertionError("contextSessionId is " + contextSessionId + 
                                             " but passed SessionId is " +sessionId);
                }
            }
            realSessionId = contextSessionId;
        }
        this.sessionId = realSessionId;
        if (realSessionId == null) { // No sessionId
            this.em              = null;
            this.transactionDate = 0L;
        } else {
            IExamEntityManagerProvider provider = ExamEntityManagerProvider.getInstance(realSessionId);
            this.em              = provider.getCurrentEntityManager();
            // The transaction date is the EntityManager's creation time, not the time this
            // accessor was constructed.
            this.transactionDate = provider.getCurrentEntityManagerCreationTime();
        }
    }
    
    public String getSessionId() {
        return sessionId;
    }
    
    /**
     * Calls {@link EntityManager#flush() flush()} of JPA's {@link #em EntityManager}.
     */
    public void flush() {
        em.flush();
    }
    
}
