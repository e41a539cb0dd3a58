/*
 * Describes each serialized data column of an element type: the element table, its import table,
 * the data column and the column holding its signature. Several constants can share a table, as
 * OP_ARGS and OP_IMPL both use XMELMTOPERATION with different columns. Constants are found by
 * fullName, "Type.Data" such as "AdminCase.Impl", through a map filled and checked for duplicates
 * when the enum class loads. The predicates at the end split constants into element, versioned and
 * detail groups by excluding named constants, so a new constant falls into every group its
 * exclusions allow.
 */
package de.vw.exam.server.common.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum SignatureColumnMeta {

    ADMINCASE_IMPL("AdminCase", "Impl", //
            "XMELMTADMINCASE", "XMIMPORTADMINCASE", "implser", "implsha1"), //
    ADMINCASE_VARIANTS("AdminCase", "Variants", //
            "XMELMTADMINCASE", "XMIMPORTADMINCASE", "variantsser", "variantssha1"), //
    COMPOSITION_COMP("Composition", "Comp", //
            "XMELMTCOMPOSITION", "XMIMPORTCOMPOSITION", "compser", "compsha1"), //
    EVTMAPPING_MAP("EvtMapping", "Map", //
            "XMELMTEVENTMAPPING", "XMIMPORTEVENTMAPPING", "mappingser", "mappingsha1"), //
    LEGACYAC_IMPL("LegacyAdminCase", "Impl", //
            "XMELMTLEGACYAC", "XMIMPORTLEGACYAC", "implser", "implsha1"), //
    LEGACYTC_IMPL("LegacyTestCase", "Impl", //
            "XMELMTLEGACYTC", "XMIMPORTLEGACYTC", "implser", "implsha1"), //
    OPDECL_ARGS("OperationDeclaration", "Arguments", //
            "XMELMTOPDECL", "XMIMPORTOPDECL", "argsser", "argssha1"), //
    OP_ARGS("Operation", "Arguments", //
            "XMELMTOPERATION", "XMIMPORTOPERATION", "argsser", "argssha1"), //
    OP_IMPL("Operation", "Impl", //
            "XMELMTOPERATION", "XMIMPORTOPERATION", "implser", "implsha1"), //
    PARAMETERSET_VAL("ParameterSet", "ParamVal", //
            "XMELMTPARAMETERSET", "XMIMPORTPARAMETERSET", "paramvalser", "paramvalsha1"), //
    PARAMETERTABLE_VARIANTS("ParameterTable", "Variants", //
            "XMELMTPARAMETERTABLE", "XMIMPORTPARAMETERTABLE", "variantsser", "variantssha1"), //
    RD_IMPL("RelationDiagram", "Impl", //
            "XMELMTRELATIONDIAGRAM", "XMIMPORTRELATIONDIAGRAM", "diagramser", "diagramsha1"), //
    SC_IMPL("SystemConfig", "Impl", //
            "XMELMTSYSCONFIG", "XMIMPORTSYSCONFIG", "assignmentsser", "assignmentssha1"), //
    TESTACTIVITY_IMPL("TestActivity", "Impl", //
            "XMELMTTESTACTIVITY", "XMIMPORTTESTACTIVITY", "implser", "implsha1"), //
    TESTCAMPAIGN_IMPL("TestCampaign", "Impl", //
            "XMELMTTESTCAMPAIGN", "XMIMPORTTESTCAMPAIGN", "implser", "implsha1"), //
    TESTCASE_IMPL("TestCase", "Impl", //
            "XMELMTTESTCASE", "XMIMPORTTESTCASE", "implser", "implsha1"), //
    TESTCASE_VARIANTS("TestCase", "Variants", //
            "XMELMTTESTCASE", "XMIMPORTTESTCASE", "variantsser", "variantssha1"), //
    TESTCOMP_COMP("TestComposition", "Comp", //
            "XMELMTTESTCOMPOSITION", "XMIMPORTTESTCOMPOSITION", "compser", "compsha1"), //
    TESTGROUP_IMPL("TestGroup", "Impl", //
            "XMELMTTESTGROUP", "XMIMPORTTESTGROUP", "implser", "implsha1"), //
    TESTSEQ_IMPL("TestSequence", "Impl", //
            "XMELMTTESTSEQUENCE", "XMIMPORTTESTSEQUENCE", "implser", "implsha1"), //
    TESTSUITE_META("TestSuite", "Meta", //
            "XMELMTTESTSUITE", "XMIMPORTTESTSUITE", "metaser", "metasha1"), //
    VARMAPPING_MAP("VariableMapping", "Map", //
            "XMELMTVARIABLEMAPPING", "XMIMPORTVARIABLEMAPPING", "mappingser", "mappingsha1"), //
    ELEMENT_STEREO("Element", "StereoValues", //
            "XMELMTVERSION", "XMIMPORTVERSION", "stereovalser", "stereovalsha1"), //
    ELEMENT_DESCR("Element", "Description", //
            "XMELMTVERSION", "XMIMPORTVERSION", "descrser", "descrsha1"), //
    SHAREDBLOB_CONTENT("SharedBlob", "Content", //
            "XMSHAREDBLOB", "XMIMPORTSHAREDBLOB", "content", "contentSha1"), //
    LIBMODULE_BLOB("LibModule", "Blob", //
            "XMELMTATTACHMENT", "XMIMPORTATTACHMENT", "contentId", "contentId"), //
    ;

    private static final List<SignatureColumnMeta> VALUES;
    private static final Map<String, SignatureColumnMeta> BY_FULLNAME;

    static {
        // values() builds a new array on each call, so the list is made once and shared read-only.
        VALUES = Collections.unmodifiableList(Arrays.asList(values()));
        BY_FULLNAME = new HashMap<>(VALUES.size());
        for (SignatureColumnMeta meta : VALUES)
            if (null != BY_FULLNAME.put(meta.fullName, meta)) throw new IllegalStateException(
                    "Duplicate fullName " + meta.fullName);
    }

    public static List<SignatureColumnMeta> getAll() {
        return VALUES;
    }

    /**
     * Returns null for a name no constant has.
     */
    public static SignatureColumnMeta getByFullName(String fullName) {
        return BY_FULLNAME.get(fullName);
    }

    private final String fullName;
    private final String typeName;
    private final String dataName;
    private final String tableName;
    private final String importTableName;
    private final String dataColName;
    private final String signColName;

    /**
     * Table names are upper-cased here, while column names are kept as given, so "contentSha1"
     * keeps its mixed case.
     */
    SignatureColumnMeta(String typeName, String dataName, String tableName, String importTableName, String dataColName,
            String signColName) {
        this.fullName = typeName + '.' + dataName;
        this.typeName = typeName;
        this.dataName = dataName;
        this.tableName = tableName.toUpperCase();
        this.importTableName = importTableName.toUpperCase();
        this.dataColName = dataColName;
        this.signColName = signColName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDataName() {
        return dataName;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * the UPPER CASE table name, not Camel Case.
     */
    public String getImportTableName() {
        return importTableName;
    }

    public String getDataColName() {
        return dataColName;
    }

    public String getSignColName() {
        return signColName;
    }

    public boolean isLibModule() {
        return this == LIBMODULE_BLOB;
    }

    public boolean isElement() {
        // Every constant except SHAREDBLOB_CONTENT counts as an element.
        return this != SHAREDBLOB_CONTENT;
    }

    public boolean isVersioned() {
        // Versioned means an element other than LIBMODULE_BLOB.
        return isElement() && !isLibModule();
    }

    public boolean isInDetail() {
        // Versioned constants other than ELEMENT_STEREO and ELEMENT_DESCR, which use the
        // XMELMTVERSION table.
        return isVersioned() && ( //
                this != ELEMENT_STEREO //
                        && this != ELEMENT_DESCR //
        );
    }

}
