/*
 * Enumerates the kinds of model elements and exposes each as an EMF Enumerator. The value is the
 * constant's position in the declaration, so inserting or reordering constants changes the
 * numbers. Each constant also builds, once, a one-element set of itself.
 */
package de.vw.exam.shared.ws1.basetypes;

import java.util.Collections;
import java.util.Set;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kinds of model elements. Values follow the declaration order; name and literal are the
 * constant's name.
 */
public enum ElementKind implements Enumerator {
    ADMIN_CASE,
    ATTACHMENT,
    ATTRIBUTE,
    COMPOSITION,
    ENUM,
    ENUM_LITERAL,
    EVENT,
    EVENT_MAPPING,
    EVENT_STATUS_VARIABLE,
    IMPLEMENTATION_CLASS,
    INTERFACE,
    LEGACY_ADMIN_CASE,
    LEGACY_TEST_CASE,
    LIB_MODULE,
    MAPPING_CLASS,
    MAPPING_VARIABLE,
    OPERATION_DECLARATION,
    OPERATION_IMPLEMENTATION,
    PACKAGE,
    PARAMETER,
    PARAMETER_SET,
    PARAMETER_TABLE,
    PLACEHOLDER,
    RELATION_DIAGRAM,
    SEQUENCE_DIAGRAM,
    SHORT_NAME,
    STEREOTYPE,
    SYNCHRONIZATION_CONFIGURATION,
    SYSTEM_CONFIGURATION,
    TAG_DEFINITION,
    TEST_ACTIVITY,
    TEST_CAMPAIGN,
    TEST_CASE,
    TEST_COMPOSITION,
    TEST_GROUP,
    TEST_SEQUENCE,
    TEST_SPEC_TOOL,
    TEST_SUITE,
    VARIABLE_MAPPING,
    VERSION_CONFIG;

    /**
     * Created once per constant when the enum is initialised, so getSingleton returns the same
     * immutable set on every call instead of allocating a new one.
     */
    private final Set<ElementKind> singleton = Collections.singleton(this);

    /**
     * Lets generic Enumerator code get the enum class without holding a constant.
     */
    public static Class<ElementKind> getEnumeratorClass() {
        return ElementKind.class;
    }

    /**
     * An unmodifiable set holding only this kind.
     */
    public Set<ElementKind> getSingleton() {
        return singleton;
    }

    @Override
    public int getValue() {
        // Ordinal-based: ADMIN_CASE gives 0, ATTACHMENT gives 1, and VERSION_CONFIG, the fortieth
        // constant, gives 39.
        return ordinal();
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getLiteral() {
        return name();
    }
}
