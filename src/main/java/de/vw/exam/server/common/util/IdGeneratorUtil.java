/*
 * Gets the current EntityManager for the given model and session key, then passes it, together
 * with the key and the entity class, to IdGeneratorSharedUtil to obtain the next id.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.server.common.em.ExamEntityManagerProvider;
import de.vw.exam.server.data.design.util.IdGeneratorSharedUtil;

import javax.persistence.EntityManager;

public class IdGeneratorUtil {

    private IdGeneratorUtil() {
        // not used, because only static members
    }

    public static Long generateNextId(String modelIdWithSessionId, Class<?> clazz) {
        EntityManager em = ExamEntityManagerProvider.getInstance(modelIdWithSessionId).getCurrentEntityManager();
        return IdGeneratorSharedUtil.generateNextId(modelIdWithSessionId, clazz, em);
    }
}
