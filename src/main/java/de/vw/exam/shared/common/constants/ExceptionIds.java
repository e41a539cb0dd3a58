package de.vw.exam.shared.common.constants;

/**
 * Identifies each kind of exception that the server reports to its clients.
 */
public enum ExceptionIds {
    GENERATORNOTAVAILABLE,
    MAXBATCHSIZEEXCEEDED,
    PARENTKINDMISMATCH
}
