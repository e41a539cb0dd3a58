package de.vw.exam.server.shared.common;

import de.vw.exam.server.shared.common.em.InvalidModelException;

/**
 * Parses the ids that name a model: either a model id alone ("model") or a model id and a session
 * id joined by {@link #SEPARATOR} ("model#session").
 */
public final class ModelAndSessionId {

    public static final char SEPARATOR = '#';

    private ModelAndSessionId() {
        // only static members
    }

    /**
     * The model part of the id; throws InvalidModelException for null, an empty id or an empty
     * model part.
     */
    public static String getModelName(String modelIdWithSessionId) {
        String modelName = getModelNameOrNull(modelIdWithSessionId);
        if (modelName == null) {
            throw new InvalidModelException(modelIdWithSessionId);
        }
        return modelName;
    }

    /**
     * The model part of the id, or null where getModelName throws.
     */
    public static String getModelNameOrNull(String modelIdWithSessionId) {
        if (modelIdWithSessionId == null) {
            return null;
        }
        int separator = modelIdWithSessionId.indexOf(SEPARATOR);
        String modelName = (separator < 0) ? modelIdWithSessionId : modelIdWithSessionId.substring(0, separator);
        return modelName.isEmpty() ? null : modelName;
    }
}
