package de.vw.exam.server.shared.common.callercontext;

import de.vw.exam.server.shared.common.ModelAndSessionId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * The context of the current caller, per thread: its session id with model, the version pickers of
 * its domains and its model configuration id. The library's caller sets it before a request and
 * clears it afterwards.
 */
public final class CallerContext {

    private static final ThreadLocal<CallerContext> CURRENT = new ThreadLocal<>();

    private final String sessionIdWithModel;
    private final List<VersionPicker> pickers;
    private final Long modelConfigurationId;

    private CallerContext(String sessionIdWithModel, Collection<VersionPicker> pickers, Long modelConfigurationId) {
        this.sessionIdWithModel = sessionIdWithModel;
        this.pickers = new ArrayList<>(pickers);
        this.modelConfigurationId = modelConfigurationId;
    }

    /**
     * Sets this thread's caller context.
     */
    public static void set(String sessionIdWithModel, Collection<VersionPicker> pickers, Long modelConfigurationId) {
        CURRENT.set(new CallerContext(sessionIdWithModel, pickers, modelConfigurationId));
    }

    /**
     * Clears this thread's caller context.
     */
    public static void clear() {
        CURRENT.remove();
    }

    /**
     * The session id with model, null when no context is set.
     */
    public static String getCurrentSessionIdWithModel() {
        CallerContext context = CURRENT.get();
        return (context == null) ? null : context.sessionIdWithModel;
    }

    /**
     * The session id with model; throws IllegalStateException when no context is set.
     */
    public static String getSessionIdWithModel() {
        return get().sessionIdWithModel;
    }

    /**
     * The model name of the session id, null when no context is set.
     */
    public static String getCurrentModelName() {
        return ModelAndSessionId.getModelNameOrNull(getCurrentSessionIdWithModel());
    }

    /**
     * The picker of the domain, null when the domain has none.
     */
    public static VersionPicker getVersionPickerForDomain(Long domainId) {
        for (VersionPicker picker : get().pickers) {
            if (Objects.equals(picker.getDomainId(), domainId)) {
                return picker;
            }
        }
        return null;
    }

    /**
     * A new, mutable collection of the pickers' ids.
     */
    public static Collection<Long> getPickerIds() {
        Collection<Long> ids = new ArrayList<>();
        for (VersionPicker picker : get().pickers) {
            ids.add(picker.getId());
        }
        return ids;
    }

    public static Long getModelConfigurationId() {
        return get().modelConfigurationId;
    }

    private static CallerContext get() {
        CallerContext context = CURRENT.get();
        if (context == null) {
            throw new IllegalStateException("No caller context is set");
        }
        return context;
    }
}
