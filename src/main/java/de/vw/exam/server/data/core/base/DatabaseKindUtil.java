package de.vw.exam.server.data.core.base;

import de.vw.exam.server.data.core.hibernate.ConnectionWrapper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;

/**
 * Records the database kind of each model.
 */
public final class DatabaseKindUtil {

    private static final Map<String, DatabaseKind> KINDS = new ConcurrentHashMap<>();

    private DatabaseKindUtil() {
        // only static members
    }

    /**
     * Records the model's database kind, read once from the database product name of the entity
     * manager's connection.
     */
    public static void addModel(String modelName, EntityManager em) {
        KINDS.computeIfAbsent(modelName, m -> getDbKind(new ConnectionWrapper(em).getConnection()));
    }

    /**
     * The model's database kind, null for a model that was not added.
     */
    public static DatabaseKind getDbKind(String modelName) {
        return KINDS.get(modelName);
    }

    /**
     * The kind of the connection's database; throws for a database that no kind stands for.
     */
    public static DatabaseKind getDbKind(Connection connection) {
        try {
            String product = connection.getMetaData().getDatabaseProductName();
            for (DatabaseKind kind : DatabaseKind.values()) {
                if (product.toUpperCase().startsWith(kind.name())) {
                    return kind;
                }
            }
            throw new PersistenceException("Unsupported database " + product);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }
}
