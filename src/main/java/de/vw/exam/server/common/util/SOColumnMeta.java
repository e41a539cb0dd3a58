/*
 * Declares, as fixed enum constants, each stored database column whose content may refer to other
 * elements. Each constant records its type and data name, table and column, whether it is a CLOB,
 * the element kinds that own it, and which relation kinds may point to which element kinds.
 * Constants either take their names from a SignatureColumnMeta and count as CLOB, or pass null, a
 * CLOB flag and all four names explicitly. The constructor folds each constant's R2E arguments
 * into two maps: relation kind to element kinds, and element kind to relation kinds. After all
 * constants exist, the static block builds the ordered list and the full-name lookup and rejects
 * duplicate full names.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.shared.ecore.util.CollectionUtil;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Datenstruktur, welche statisch fuer alle verwaltten Spalten der
 * relationalen Datenbank Typname, Spaltenname, Spaltenquelle
 * und die Element- und Relationsarten angibt, auf die sich die Daten
 * der Spalte beziehen koennen.
 */
public enum SOColumnMeta {

    /**
     * Signature-based form: the names come from the SignatureColumnMeta, isCLOB is true, and the
     * owner set is the getSingleton set of ADMIN_CASE. FLOW_IMPLEMENTATION_REFERS appears twice,
     * so the constructor gathers both targets, PACKAGE and the SEQUENCE_DIAGRAM_MAY_REFERENCE
     * kinds, under that one relation key in r2e.
     */
    ADMINCASE_IMPL(
        SignatureColumnMeta.ADMINCASE_IMPL,
        ElementKind.ADMIN_CASE,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.FLOW_CALLS_FLOW, ElementKindUtil.TEST_FLOW_KINDS),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKind.PACKAGE),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKindUtil.SEQUENCE_DIAGRAM_MAY_REFERENCE)
    ),

    /**
     * Has the same owner kind as ADMINCASE_IMPL but a different SignatureColumnMeta. The two must
     * still yield distinct full names, or the duplicate check in the static block fails class
     * initialization.
     */
    ADMINCASE_VARIANTS(
        SignatureColumnMeta.ADMINCASE_VARIANTS,
        ElementKind.ADMIN_CASE,
        R2E.map(RelationKind.PARAM_TABLE_VALUE_REFERS, ElementKindUtil.ELEMENT_ALL_FOR_BROWSER),
        R2E.map(RelationKind.PARAM_TABLE_TO_PARAM, ElementKindUtil.PARAMETER_TABLE_COLUMN),
        R2E.map(RelationKind.PARAM_TABLE_TO_PARAM_CONTAINER, ElementKindUtil.PARAMETER_CONTAINER)
    ),

    // COLUMNS FOR ADMIN_CASE
    ADMINCASE_DURATION(
        null,
        false,
        "AdminCase",
        "Duration",
        "XMELMTADMINCASE",
        "duration",
        ElementKind.ADMIN_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),
    
    COMPOSITION_COMP(
        SignatureColumnMeta.COMPOSITION_COMP,
        ElementKind.COMPOSITION,
        R2E.map(RelationKind.COMPOSITION_USES_PARAMETER_SET, ElementKind.PARAMETER_SET),
        R2E.map(RelationKind.COMPOSITION_MENTIONS_TEST_FLOW, ElementKindUtil.TEST_FLOW_KINDS)
    ),

    EVTMAPPING_MAP(
            SignatureColumnMeta.EVTMAPPING_MAP,
            ElementKind.EVENT_MAPPING,
            R2E.map(RelationKind.EVENT_MAPPING_TO_EVENT, ElementKind.EVENT),
            R2E.map(RelationKind.EVENT_MAPPING_TO_SHORT_NAME, ElementKind.SHORT_NAME)
        ),

    LEGACYAC_IMPL(
        SignatureColumnMeta.LEGACYAC_IMPL,
        ElementKind.LEGACY_ADMIN_CASE,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.FLOW_CALLS_FLOW, ElementKindUtil.TEST_FLOW_KINDS),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKind.PACKAGE),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKindUtil.SEQUENCE_DIAGRAM_MAY_REFERENCE)
    ),

    /**
     * Explicit form: null signature, not a CLOB, full name LegacyAdminCase.Duration, column
     * duration, and only LEGACY_ADMIN_CASE as owner.
     */
    LEGACYAC_DURATION(
        null,
        false,
        "LegacyAdminCase",
        "Duration",
        "XMELMTLEGACYAC",
        "duration",
        ElementKind.LEGACY_ADMIN_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    LEGACYTC_IMPL(
        SignatureColumnMeta.LEGACYTC_IMPL,
        ElementKind.LEGACY_TEST_CASE,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.FLOW_CALLS_FLOW, ElementKindUtil.TEST_FLOW_KINDS),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKind.PACKAGE),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKindUtil.SEQUENCE_DIAGRAM_MAY_REFERENCE)
    ),

    LEGACYTC_DURATION(
        null,
        false,
        "LegacyTestCase",
        "Duration",
        "XMELMTLEGACYTC",
        "duration",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    LEGACYTC_IMPLPRIO(
        null,
        false,
        "LegacyTestCase",
        "ImplPrio",
        "XMELMTLEGACYTC",
        "implprio",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    /**
     * One of the explicit columns flagged as CLOB. Most neighbouring LegacyTestCase columns in the
     * same table pass false.
     */
    LEGACYTC_FUNCREQ(
        null,
        true,
        "LegacyTestCase",
        "FuncReq",
        "XMELMTLEGACYTC",
        "functionalreq",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    LEGACYTC_RISKEVAL(
        null,
        false,
        "LegacyTestCase",
        "RiskEval",
        "XMELMTLEGACYTC",
        "riskeval",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    LEGACYTC_TESTCASEID(
        null,
        false,
        "LegacyTestCase",
        "TestCaseId",
        "XMELMTLEGACYTC",
        "tcid",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    LEGACYTC_TESTCASESTATE(
        null,
        false,
        "LegacyTestCase",
        "TestCaseState",
        "XMELMTLEGACYTC",
        "tcstate",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    LEGACYTC_TESTCASESTATECOMMENT(
        null,
        true,
        "LegacyTestCase",
        "TestCaseStateComment",
        "XMELMTLEGACYTC",
        "tcstatecomment",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    LEGACYTC_SYNCID(
        null,
        false,
        "LegacyTestCase",
        "SyncId",
        "XMELMTLEGACYTC",
        "tcsyncid",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    LEGACYTC_VERSION(
        null,
        false,
        "LegacyTestCase",
        "Version",
        "XMELMTLEGACYTC",
        "tcversion",
        ElementKind.LEGACY_TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    /**
     * Shares its relation mapping with OP_ARGS but differs in owner kind: OPERATION_DECLARATION
     * here, OPERATION_IMPLEMENTATION there.
     */
    OPDECL_ARGS(
        SignatureColumnMeta.OPDECL_ARGS,
        ElementKind.OPERATION_DECLARATION,
        R2E.map(RelationKind.OPERATION_ARGUMENT_DEFAULT_VALUE_REFERS, ElementKind.ENUM_LITERAL),
        R2E.map(RelationKind.TYPE_IS_ENUM, ElementKind.ENUM)
    ),

    OP_ARGS(
        SignatureColumnMeta.OP_ARGS,
        ElementKind.OPERATION_IMPLEMENTATION,
        R2E.map(RelationKind.OPERATION_ARGUMENT_DEFAULT_VALUE_REFERS, ElementKind.ENUM_LITERAL),
        R2E.map(RelationKind.TYPE_IS_ENUM, ElementKind.ENUM)
    ),

    OP_IMPL(
        SignatureColumnMeta.OP_IMPL,
        ElementKind.OPERATION_IMPLEMENTATION,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.OPERATION_REFERS, ElementKindUtil.ELEMENT_ALL_EXCEPT_PLACEHOLDER)
    ),

    /**
     * Passes the PACKAGE_VARIANTS set directly, so every kind in it owns this column. Both R2E
     * entries use PKG_SYNCCONTEXT_REFERS, so r2e ends with one key whose set holds PACKAGE and
     * SYNCHRONIZATION_CONFIGURATION, while e2r gets two keys that each map to that relation.
     */
    PACKAGE_SYNCCONTEXT(
        null,
        true,
        "Package",
        "SyncContext",
        "XMELMTPACKAGE",
        "synccontextser",
        ElementKindUtil.PACKAGE_VARIANTS,
        R2E.map(RelationKind.PKG_SYNCCONTEXT_REFERS, ElementKind.PACKAGE),
        R2E.map(RelationKind.PKG_SYNCCONTEXT_REFERS, ElementKind.SYNCHRONIZATION_CONFIGURATION)
    ),

    PARAMETERSET_VAL(
        SignatureColumnMeta.PARAMETERSET_VAL,
        ElementKind.PARAMETER_SET,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.PARAM_TABLE_VALUE_REFERS, ElementKindUtil.ELEMENT_ALL_FOR_BROWSER),
        R2E.map(RelationKind.PARAM_TABLE_TO_PARAM, ElementKind.PARAMETER),
        R2E.map(RelationKind.PARAM_TABLE_TO_PARAM_CONTAINER, ElementKindUtil.PARAMETER_CONTAINER)
    ),

    PARAMETERTABLE_IMPL(
        SignatureColumnMeta.PARAMETERTABLE_VARIANTS,
        ElementKind.PARAMETER_TABLE,
        R2E.map(RelationKind.PARAM_TABLE_VALUE_REFERS, ElementKindUtil.ELEMENT_ALL_FOR_BROWSER),
        R2E.map(RelationKind.PARAM_TABLE_TO_PARAM, ElementKindUtil.PARAMETER_TABLE_COLUMN),
        R2E.map(RelationKind.PARAM_TABLE_TO_PARAM_CONTAINER, ElementKindUtil.PARAMETER_CONTAINER)
    ),

    RD_IMPL(
        SignatureColumnMeta.RD_IMPL,
        ElementKind.RELATION_DIAGRAM,
        R2E.map(RelationKind.RELATION_DIAGRAM_REFERS, ElementKindUtil.RELATION_DIAGRAM_NODES)
    ),

    SC_IMPL(
        SignatureColumnMeta.SC_IMPL,
        ElementKind.SYSTEM_CONFIGURATION,
        R2E.map(RelationKind.SYS_CONFIG_ASSIGNS_INTERFACE, ElementKind.INTERFACE),
        R2E.map(RelationKind.SYS_CONFIG_ASSIGNS_IMPLEMENTATION, ElementKind.IMPLEMENTATION_CLASS)
    ),

    /**
     * Every kind in ELEMENT_ALL_FOR_BROWSER may be a target of SYNC_CONFIG_REFERS. e2r therefore
     * gets one entry per kind in that set, each holding just this relation.
     */
    SYNCCONFIG_MAPPING(
        null,
        true,
        "SyncConfig",
        "Mapping",
        "XMELMTSYNCCONFIG",
        "mappingser",
        ElementKind.SYNCHRONIZATION_CONFIGURATION.getSingleton(),
        R2E.map(RelationKind.SYNC_CONFIG_REFERS, ElementKindUtil.ELEMENT_ALL_FOR_BROWSER)
    ),

    // COLUMNS FOR TEST_ACTIVITY
    
    TESTACTIVITY_IMPL(
        SignatureColumnMeta.TESTACTIVITY_IMPL,
        ElementKind.TEST_ACTIVITY,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKind.PACKAGE),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKindUtil.SEQUENCE_DIAGRAM_MAY_REFERENCE),
        R2E.map(RelationKind.FLOW_CALLS_FLOW, ElementKindUtil.TEST_FLOW_KINDS)
    ),

    // COLUMNS FOR TEST_CAMPAIGN
    
    TESTCAMPAIGN_IMPL(
        SignatureColumnMeta.TESTCAMPAIGN_IMPL,
        ElementKind.TEST_CAMPAIGN,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.TEST_CAMPAIGN_CALLS_TEST_SUITE, ElementKind.TEST_SUITE),
        R2E.map(RelationKind.TEST_CAMPAIGN_REFERS_VERSION_CONFIG, ElementKind.VERSION_CONFIG),
        R2E.map(RelationKind.TEST_CAMPAIGN_REFERS_SYSTEM_CONFIG, ElementKind.SYSTEM_CONFIGURATION)
    ),

    // COLUMNS FOR TEST_CASE
                                
    TESTCASE_IMPL(
        SignatureColumnMeta.TESTCASE_IMPL,
        ElementKind.TEST_CASE,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.FLOW_CALLS_FLOW, ElementKindUtil.TEST_FLOW_KINDS),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKind.PACKAGE),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKindUtil.SEQUENCE_DIAGRAM_MAY_REFERENCE)
    ),

    TESTCASE_VARIANTS(
        SignatureColumnMeta.TESTCASE_VARIANTS,
        ElementKind.TEST_CASE,
        R2E.map(RelationKind.PARAM_TABLE_VALUE_REFERS, ElementKindUtil.ELEMENT_ALL_FOR_BROWSER),
        R2E.map(RelationKind.PARAM_TABLE_TO_PARAM, ElementKindUtil.PARAMETER_TABLE_COLUMN),
        R2E.map(RelationKind.PARAM_TABLE_TO_PARAM_CONTAINER, ElementKindUtil.PARAMETER_CONTAINER)
    ),

    /**
     * Full name TestCase.Duration. It differs from LegacyTestCase.Duration and AdminCase.Duration
     * only by type name, which keeps the BY_FULLNAME keys unique although the data name Duration
     * repeats.
     */
    TESTCASE_DURATION(
        null,
        false,
        "TestCase",
        "Duration",
        "XMELMTTESTCASE",
        "duration",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCASE_IMPLPRIO(
        null,
        false,
        "TestCase",
        "ImplPrio",
        "XMELMTTESTCASE",
        "implprio",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCASE_FUNCREQ(
        null,
        true,
        "TestCase",
        "FuncReq",
        "XMELMTTESTCASE",
        "functionalreq",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCASE_RISKEVAL(
        null,
        false,
        "TestCase",
        "RiskEval",
        "XMELMTTESTCASE",
        "riskeval",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCASE_TESTCASEID(
        null,
        false,
        "TestCase",
        "TestCaseId",
        "XMELMTTESTCASE",
        "tcid",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCASE_TESTCASESTATE(
        null,
        false,
        "TestCase",
        "TestCaseState",
        "XMELMTTESTCASE",
        "tcstate",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCASE_TESTCASESTATECOMMENT(
        null,
        true,
        "TestCase",
        "TestCaseStateComment",
        "XMELMTTESTCASE",
        "tcstatecomment",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCASE_SYNCID(
        null,
        false,
        "TestCase",
        "SyncId",
        "XMELMTTESTCASE",
        "tcsyncid",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCASE_VERSION(
        null,
        false,
        "TestCase",
        "Version",
        "XMELMTTESTCASE",
        "tcversion",
        ElementKind.TEST_CASE.getSingleton(),
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    TESTCOMP_COMP(
        SignatureColumnMeta.TESTCOMP_COMP,
        ElementKind.TEST_COMPOSITION,
        R2E.map(RelationKind.COMPOSITION_USES_PARAMETER_SET, ElementKind.PARAMETER_SET),
        R2E.map(RelationKind.COMPOSITION_MENTIONS_TEST_FLOW, ElementKindUtil.TEST_FLOW_KINDS)
    ),
    
    TESTGROUP_IMPL(
        SignatureColumnMeta.TESTGROUP_IMPL,
        ElementKind.TEST_GROUP,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.TEST_GROUP_CALLS_TEST_GROUP, ElementKind.TEST_GROUP),
        R2E.map(RelationKind.TEST_GROUP_CALLS_FLOW, ElementKindUtil.TEST_FLOW_KINDS)
    ),

    TESTSEQ_IMPL(
        SignatureColumnMeta.TESTSEQ_IMPL,
        ElementKind.TEST_SEQUENCE,
        R2E.map(RelationKind.DETAIL_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKind.PACKAGE),
        R2E.map(RelationKind.FLOW_IMPLEMENTATION_REFERS, ElementKindUtil.SEQUENCE_DIAGRAM_MAY_REFERENCE),
        R2E.map(RelationKind.FLOW_CALLS_FLOW, ElementKindUtil.TEST_FLOW_KINDS)
    ),

    // kein incoming
    TESTSUITE_META(
        SignatureColumnMeta.TESTSUITE_META,
        ElementKind.TEST_SUITE
    ),

    VARMAPPING_MAP(
        SignatureColumnMeta.VARMAPPING_MAP,
        ElementKind.VARIABLE_MAPPING,
        R2E.map(RelationKind.VARIABLE_MAPPING_TO_VARIABLE, ElementKind.MAPPING_VARIABLE),
        R2E.map(RelationKind.VARIABLE_MAPPING_TO_SHORT_NAME, ElementKind.SHORT_NAME),
        R2E.map(RelationKind.VARIABLE_MAPPING_TO_CLASS, ElementKind.MAPPING_CLASS)
    ),

    // COLUMNS FOR ELEMENT
    
    ELEMENT_NAME(
        null,
        false,
        "Element",
        "Name",
        "XMELMTVERSION",
        "thename",
        ElementKindUtil.ELEMENT_ALL_PERSISTENT,
        R2E.map(RelationKind.NAME_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    ),

    /**
     * Owned by the whole ELEMENTS_WITH_STEREOTYPEASSIGNMENTS set through the signature constructor
     * that takes a Set. isInDetail reports it as not a detail.
     */
    ELEMENT_STEREO(
        SignatureColumnMeta.ELEMENT_STEREO,
        ElementKindUtil.ELEMENTS_WITH_STEREOTYPEASSIGNMENTS,
        R2E.map(RelationKind.TAG_VALUE_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER),
        R2E.map(RelationKind.TAG_VALUE_REFERS, ElementKindUtil.ELEMENT_ALL_FOR_BROWSER),
        R2E.map(RelationKind.ASSIGNED_TAG_DEFINITION, ElementKind.TAG_DEFINITION),
        R2E.map(RelationKind.ASSIGNED_STEREOTYPE, ElementKind.STEREOTYPE)
    ),

    /**
     * The semicolon ends the constant list. This constant, ELEMENT_NAME and ELEMENT_STEREO are the
     * three that isInDetail excludes.
     */
    ELEMENT_DESCR(
        SignatureColumnMeta.ELEMENT_DESCR,
        ElementKindUtil.ELEMENT_ALL_PERSISTENT,
        R2E.map(RelationKind.DESCRIPTION_REFERS_PLACE_HOLDER, ElementKind.PLACEHOLDER)
    );

    /**
     * Pairs a set of relation kinds with a set of element kinds, meaning each listed relation may
     * point to each listed element kind. The enum constructor expands it into that cross product.
     */
    static class R2E {

        /**
         * Both sets start as empty EnumSets, so addAll from any Collection gives a set in ordinal
         * order, and repeated kinds in the input collapse.
         */
        private final EnumSet<ElementKind> elementKinds = EnumSet.noneOf(ElementKind.class);
        private final EnumSet<RelationKind> relationKinds = EnumSet.noneOf(RelationKind.class);


        /**
         * Copies the elements of the given collections instead of keeping them, so later changes
         * to a shared ElementKindUtil collection do not reach this pair. A null collection fails
         * in addAll.
         */
        R2E(final Collection<RelationKind> r,
            final Collection<ElementKind> e) {
            this.relationKinds.addAll(r);
            this.elementKinds.addAll(e);
        }

        /**
         * The overloads cover each mix of single kind and collection. A single kind is widened to
         * its getSingleton set, so map(r, e) stands for the pair {r} x {e}.
         */
        static R2E map(final RelationKind r, final ElementKind e) {
            return new R2E(r.getSingleton(), e.getSingleton());
        }

        static R2E map(final RelationKind r, final Collection<ElementKind> e) {
            return new R2E(r.getSingleton(), e);
        }
        
        static R2E map(final Collection<RelationKind> r, final ElementKind e) {
            return new R2E(r, e.getSingleton());
        }
        
        static R2E map(final Collection<RelationKind> r, final Collection<ElementKind> e) {
            return new R2E(r, e);
        }


        /**
         * Returns the internal set itself, not a copy; the enum constructor only reads it.
         */
        public EnumSet<ElementKind> getElementKinds() {
            return elementKinds;
        }

        public EnumSet<RelationKind> getRelationKinds() {
            return relationKinds;
        }
        
    }
    /**
     * Filled in the static block rather than in the constructor, because an enum constructor may
     * not read the class's non-constant static fields while the constants are still being created.
     */
    private static final List<SOColumnMeta> VALUES;
    /**
     * Keyed by fullName, such as TestCase.Duration.
     */
    private static final Map<String, SOColumnMeta> BY_FULLNAME;

    /**
     * Returns the same unmodifiable list, in declaration order, on every call; callers cannot add
     * or remove entries.
     */
    public static List<SOColumnMeta> getAll() {
        return VALUES;
    }

    /**
     * Matches the full name exactly and case-sensitively. An unknown name, or null, yields null.
     */
    public static SOColumnMeta getByFullName(final String fullName) {
        return BY_FULLNAME.get(fullName);
    }

    static {
        // values() returns a fresh array in declaration order; wrapping it keeps VALUES read-only.
        VALUES = Collections.unmodifiableList(Arrays.asList(values()));
        BY_FULLNAME = new HashMap<String, SOColumnMeta>(VALUES.size());
        for (final SOColumnMeta meta : VALUES) {
            // put returns the previous mapping, so a non-null result means two constants share a
            // full name. The exception then aborts class initialization, and the first use of the
            // enum surfaces it as ExceptionInInitializerError.
            if (null != BY_FULLNAME.put(meta.fullName, meta)) {
                throw new IllegalStateException("Duplicate fullName " + meta.fullName);
            }
        }
    }


    /**
     * typeName and dataName joined by a dot, unique across all constants as checked in the static
     * block.
     */
    private final String fullName;
    private final String typeName;
    private final String dataName;
    /**
     * Stored upper-cased, so getTableName returns, for example, XMELMTTESTCASE in whatever case it
     * was passed.
     */
    private final String tableName;
    private final String dataColName;

    /**
     * The kinds that own this column. The constructor rejects an empty set.
     */
    private final Set<ElementKind> elementKinds;
    /**
     * True for every signature-based constant; explicit constants pass their own flag.
     */
    private final boolean isCLOB;
    /**
     * Maps each relation kind to its allowed target element kinds, as the union over all R2E
     * arguments that name that relation.
     */
    private final EnumMap<RelationKind, EnumSet<ElementKind>> r2e = new EnumMap<RelationKind, EnumSet<ElementKind>>(RelationKind.class);
    /**
     * Inverse view of r2e: maps each element kind to the relation kinds that may reach it. It is
     * built from the same R2E arguments, so both maps describe the same pairs.
     */
    private final EnumMap<ElementKind, EnumSet<RelationKind>> e2r = new EnumMap<ElementKind, EnumSet<RelationKind>>(ElementKind.class);

    /**
     * Null for the explicit constants, such as TESTCASE_DURATION; only the two signature
     * constructors pass a value.
     */
    private final SignatureColumnMeta sigColMeta;
    
    /**
     * Signature form for a single owning kind: delegates with isCLOB true and the four names read
     * from sigColMeta. A null sigColMeta fails here.
     */
    SOColumnMeta(final SignatureColumnMeta sigColMeta,
                 final ElementKind elementKind,
                 final R2E ... kinds) {
        this(sigColMeta, true, sigColMeta.getTypeName(), sigColMeta.getDataName(), sigColMeta.getTableName(), sigColMeta.getDataColName(), elementKind.getSingleton(), kinds);
    }

    /**
     * Like the single-kind form, but takes a caller-supplied owner set for columns that belong to
     * a family of kinds.
     */
    SOColumnMeta(final SignatureColumnMeta sigColMeta,
                 final Set<ElementKind> elementKinds,
                 final R2E ... kinds) {
        this(sigColMeta, true, sigColMeta.getTypeName(), sigColMeta.getDataName(), sigColMeta.getTableName(), sigColMeta.getDataColName(), elementKinds, kinds);
    }

    /**
     * Main constructor: stores the names and flag, expands each R2E into both maps, and only then
     * validates and copies the owner set.
     */
    SOColumnMeta(final SignatureColumnMeta sigColMeta,
                 final boolean isCLOB,
                 final String typeName,
                 final String dataName,
                 final String tableName,
                 final String dataColName,
                 final Set<ElementKind> elementKinds,
                 final R2E ... kinds) {

        // For example, LegacyTestCase and FuncReq give LegacyTestCase.FuncReq.
        this.fullName = typeName + '.' + dataName;
        this.typeName = typeName;
        this.dataName = dataName;
        this.tableName = tableName.toUpperCase();
        this.dataColName = dataColName;
        this.sigColMeta = sigColMeta;
        this.isCLOB = isCLOB;

        // Builds the cross product per R2E. For map(PKG_SYNCCONTEXT_REFERS, PACKAGE), e2r[PACKAGE]
        // gains that relation and r2e[PKG_SYNCCONTEXT_REFERS] gains PACKAGE. Later arguments add
        // with addAll to the set that CollectionUtil.getEnumSet yields for the key.
        for (final R2E k : kinds) {
            for (final ElementKind e : k.getElementKinds()) {
                CollectionUtil.getEnumSet(this.e2r, e, RelationKind.class).addAll(k.getRelationKinds());
            }
            for (final RelationKind r : k.getRelationKinds()) {
                CollectionUtil.getEnumSet(this.r2e, r, ElementKind.class).addAll(k.getElementKinds());
            }
        }

        // Checked before copying because EnumSet.copyOf throws IllegalArgumentException, without
        // naming the constant, for an empty collection that is not an EnumSet. This message names
        // the full name instead; a null set fails with NullPointerException here.
        if (elementKinds.isEmpty()) {
            throw new IllegalStateException("Enum Constant " + this.fullName + " has no ElementKind");
        }
        // Copies the set, so later changes to an ElementKindUtil set passed in do not alter this
        // constant.
        this.elementKinds = EnumSet.copyOf(elementKinds);
    }


    public String getFullName() {
        return this.fullName;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getDataName() {
        return this.dataName;
    }

    public String getTableName() {
        return this.tableName;
    }

    public String getDataColName() {
        return this.dataColName;
    }

    /**
     * Gibt an, ob die Spalte ein Detail des korrespondierenden
     * Basiselements repraesentiert.
     * @return true, ausser fuer Name, Stereotypen und Beschreibung des Elements
     */
    public boolean isInDetail() {
        // Identity comparison suffices because each enum constant exists once. Every other
        // constant, explicit ones included, counts as a detail.
        return
           this != ELEMENT_NAME &&
           this != ELEMENT_STEREO &&
           this != ELEMENT_DESCR;
    }

    public boolean isCLOB() {
        return this.isCLOB;
    }

    public Set<ElementKind> getElementKinds() {
        // Returns a new copy on each call, so callers may change it without affecting the
        // constant.
        return EnumSet.copyOf(this.elementKinds);
    }

    public EnumMap<RelationKind, EnumSet<ElementKind>> getKindRelation2Element() {
        // clone copies the map but shares its EnumSet values, so the next line replaces each value
        // with its own clone. Without that step, a caller's change to a returned set would alter
        // this constant's metadata.
        final EnumMap<RelationKind, EnumSet<ElementKind>> result = this.r2e.clone();
        this.r2e.forEach((k,v) -> result.put(k, v.clone()));
        return result;
    }

    public EnumMap<ElementKind, EnumSet<RelationKind>> getKindElement2Relation() {
        // The same two-step deep copy as getKindRelation2Element, applied to the inverse map.
        final EnumMap<ElementKind, EnumSet<RelationKind>> result = this.e2r.clone();
        this.e2r.forEach((k,v) -> result.put(k, v.clone()));
        return result;
    }

    /**
     * Returns null for the explicit constants; see sigColMeta.
     */
    public SignatureColumnMeta getSignatureColumnMeta() {
        return this.sigColMeta;
    }


}
