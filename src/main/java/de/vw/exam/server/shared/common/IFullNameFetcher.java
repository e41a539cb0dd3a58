package de.vw.exam.server.shared.common;

/**
 * Gives an element's full name for messages.
 */
public interface IFullNameFetcher {

    String fullName();
}
