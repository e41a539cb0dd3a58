package de.vw.exam.shared.ws1.basetypes.devel;

import static de.vw.exam.shared.ws1.basetypes.ElementKind.*;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Unmodifiable sets of element kinds.
 */
public final class ElementKindUtil {

    /** The kinds kept in the attachment table: attachments and library module blobs. */
    public static final Set<ElementKind> ATTACHMENT_KINDS = of(EnumSet.of(ATTACHMENT, LIB_MODULE));

    public static final Set<ElementKind> PACKAGE_VARIANTS = of(EnumSet.of(PACKAGE));

    public static final Set<ElementKind> TEST_FLOW_KINDS = of(EnumSet.of(ADMIN_CASE, LEGACY_ADMIN_CASE,
            LEGACY_TEST_CASE, TEST_ACTIVITY, TEST_CASE, TEST_SEQUENCE));

    /** What the lifelines of a sequence diagram may stand for. */
    public static final Set<ElementKind> SEQUENCE_DIAGRAM_MAY_REFERENCE = of(EnumSet.of(INTERFACE,
            IMPLEMENTATION_CLASS, MAPPING_CLASS, OPERATION_DECLARATION, OPERATION_IMPLEMENTATION, EVENT));

    public static final Set<ElementKind> ELEMENT_ALL_PERSISTENT = of(EnumSet.allOf(ElementKind.class));

    public static final Set<ElementKind> ELEMENT_ALL_EXCEPT_PLACEHOLDER = of(EnumSet.complementOf(EnumSet.of(PLACEHOLDER)));

    /** Every kind the model browser shows: all but placeholders and library module blobs. */
    public static final Set<ElementKind> ELEMENT_ALL_FOR_BROWSER = of(EnumSet.complementOf(EnumSet.of(PLACEHOLDER,
            LIB_MODULE)));

    /** Every kind that stereotypes can be assigned to: all but placeholders and the stereotype kinds. */
    public static final Set<ElementKind> ELEMENTS_WITH_STEREOTYPEASSIGNMENTS = of(EnumSet.complementOf(EnumSet.of(
            PLACEHOLDER, STEREOTYPE, TAG_DEFINITION)));

    /** What a column of a parameter table may stand for. */
    public static final Set<ElementKind> PARAMETER_TABLE_COLUMN = of(EnumSet.of(PARAMETER, ATTRIBUTE,
            MAPPING_VARIABLE, EVENT_STATUS_VARIABLE));

    /** What holds the parameters of a parameter table. */
    public static final Set<ElementKind> PARAMETER_CONTAINER = of(EnumSet.of(INTERFACE, IMPLEMENTATION_CLASS,
            MAPPING_CLASS, OPERATION_DECLARATION, OPERATION_IMPLEMENTATION));

    public static final Set<ElementKind> RELATION_DIAGRAM_NODES = of(EnumSet.of(PACKAGE, INTERFACE,
            IMPLEMENTATION_CLASS, MAPPING_CLASS, ENUM));

    private ElementKindUtil() {
        // only static members
    }

    private static Set<ElementKind> of(EnumSet<ElementKind> kinds) {
        return Collections.unmodifiableSet(kinds);
    }
}
