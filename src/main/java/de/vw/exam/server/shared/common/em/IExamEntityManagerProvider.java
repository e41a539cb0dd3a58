package de.vw.exam.server.shared.common.em;

import javax.persistence.EntityManager;

/**
 * Provides a model's entity managers, one stack of them per thread; the newest is the current one.
 */
public interface IExamEntityManagerProvider {

    /**
     * The current entity manager of this thread; throws NullPointerException when there is none.
     */
    EntityManager getCurrentEntityManager();

    /**
     * When the current entity manager was created, 0 when there is none.
     */
    long getCurrentEntityManagerCreationTime();

    /**
     * Creates an entity manager, which becomes the current one of this thread.
     */
    EntityManager createEntityManager();

    /**
     * Closes the current entity manager of this thread; the one before becomes current again.
     */
    void closeEntityManager();
}
