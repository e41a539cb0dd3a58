package de.vw.exam.server.data.design.util;

import de.vw.exam.server.common.exception.GeneratorNotAvailableException;
import de.vw.exam.server.data.core.base.DatabaseKind;
import de.vw.exam.server.data.core.base.DatabaseKindUtil;
import de.vw.exam.server.shared.common.ModelAndSessionId;

import javax.persistence.EntityManager;
import javax.persistence.Table;

/**
 * Generates ids from the database sequence of an entity's table, named after the table with the
 * suffix "_SEQ".
 */
public final class IdGeneratorSharedUtil {

    private IdGeneratorSharedUtil() {
        // only static members
    }

    /**
     * The next value of the sequence of the class's table, in the model's SQL dialect. A class
     * without a table has no generator.
     */
    public static long generateNextId(String modelIdWithSessionId, Class<?> clazz, EntityManager em) {
        Table table = clazz.getAnnotation(Table.class);
        if (table == null) {
            throw new GeneratorNotAvailableException();
        }
        String sequence = table.name() + "_SEQ";
        DatabaseKind dbKind = DatabaseKindUtil.getDbKind(ModelAndSessionId.getModelName(modelIdWithSessionId));
        String sql = (dbKind == DatabaseKind.ORACLE)
                ? "SELECT " + sequence + ".NEXTVAL FROM DUAL"
                : "SELECT NEXT VALUE FOR " + sequence;
        return ((Number) em.createNativeQuery(sql).getSingleResult()).longValue();
    }
}
