package de.vw.exam.server.data.design.po.types;

/**
 * What a change log entry records of an element version.
 */
public enum XmChangeKind {
    CREATE,
    MODIFY,
    DELETE;

    public String getName() {
        return name();
    }
}
