package de.vw.exam.server.data.design.po.types;

/**
 * The processing state of a change log entry.
 */
public enum XmProcessingState {
    NEW
}
