package de.vw.exam.server.shared.common.em;

/**
 * Thrown when a model id names no model that can be used.
 */
public class InvalidModelException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidModelException(String model) {
        super("Invalid model: " + model);
    }
}
