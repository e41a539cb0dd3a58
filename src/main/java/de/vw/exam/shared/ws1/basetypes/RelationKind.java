/*
 * Enumerates the kinds of relations between model elements and exposes each as an EMF Enumerator.
 * The value is the declaration position, and both the name and the literal are the constant's
 * name. Each constant keeps a one-element set of itself, created when the enum is initialised, so
 * callers that need a set of one kind can share it.
 */
package de.vw.exam.shared.ws1.basetypes;

import java.util.Collections;
import java.util.Set;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kinds of relations between model elements. Values follow the declaration order; name and
 * literal are the constant's name.
 */
public enum RelationKind implements Enumerator {
    ASSIGNED_STEREOTYPE,
    ASSIGNED_TAG_DEFINITION,
    COMPOSITION_MENTIONS_TEST_FLOW,
    COMPOSITION_USES_PARAMETER_SET,
    DESCRIPTION_REFERS_PLACE_HOLDER,
    DETAIL_REFERS_PLACE_HOLDER,
    EVENT_MAPPING_TO_EVENT,
    EVENT_MAPPING_TO_SHORT_NAME,
    FLOW_CALLS_FLOW,
    FLOW_IMPLEMENTATION_REFERS,
    NAME_REFERS_PLACE_HOLDER,
    OPERATION_ARGUMENT_DEFAULT_VALUE_REFERS,
    OPERATION_REFERS,
    PARAM_TABLE_TO_PARAM,
    PARAM_TABLE_TO_PARAM_CONTAINER,
    PARAM_TABLE_VALUE_REFERS,
    PKG_SYNCCONTEXT_REFERS,
    RELATION_DIAGRAM_REFERS,
    SYNC_CONFIG_REFERS,
    SYS_CONFIG_ASSIGNS_IMPLEMENTATION,
    SYS_CONFIG_ASSIGNS_INTERFACE,
    TAG_VALUE_REFERS,
    TAG_VALUE_REFERS_PLACE_HOLDER,
    TEST_CAMPAIGN_CALLS_TEST_SUITE,
    TEST_CAMPAIGN_REFERS_SYSTEM_CONFIG,
    TEST_CAMPAIGN_REFERS_VERSION_CONFIG,
    TEST_GROUP_CALLS_FLOW,
    TEST_GROUP_CALLS_TEST_GROUP,
    TYPE_IS_ENUM,
    VARIABLE_MAPPING_TO_CLASS,
    VARIABLE_MAPPING_TO_SHORT_NAME,
    VARIABLE_MAPPING_TO_VARIABLE;

    /**
     * Built once per constant, so every getSingleton call returns the same immutable set.
     */
    private final Set<RelationKind> singleton = Collections.singleton(this);

    /**
     * An unmodifiable set holding only this kind.
     */
    public Set<RelationKind> getSingleton() {
        return singleton;
    }

    @Override
    public int getValue() {
        // Ordinal-based: ASSIGNED_STEREOTYPE gives 0 and VARIABLE_MAPPING_TO_VARIABLE, the
        // thirty-second constant, gives 31. Inserting a constant shifts every later value.
        return ordinal();
    }

    @Override
    public String getName() {
        // The name and the literal are the same text, so either one can be used to look up the
        // constant by its name.
        return name();
    }

    @Override
    public String getLiteral() {
        return name();
    }
}
