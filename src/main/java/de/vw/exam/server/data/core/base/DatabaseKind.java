package de.vw.exam.server.data.core.base;

/**
 * The databases whose SQL dialects the server speaks.
 */
public enum DatabaseKind {
    ORACLE,
    H2
}
