package de.vw.exam.server.data.design.po.types;

/**
 * How a test flow is implemented.
 */
public enum ImplementedAsKind {
    ACTIVITY_DIAGRAM,
    SEQUENCE_DIAGRAM
}
