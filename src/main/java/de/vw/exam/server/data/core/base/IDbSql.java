package de.vw.exam.server.data.core.base;

/**
 * An SQL statement in the dialect of each database kind.
 */
public interface IDbSql {

    String get(DatabaseKind dbKind);
}
