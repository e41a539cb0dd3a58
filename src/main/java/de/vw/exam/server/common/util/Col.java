/*
 * Describes each CSV column used when elements are exported or read back: the header written on
 * export, the database column, a default value, a value category and every header accepted on
 * input. Each constant is fixed by the constructor, and the accessors either read these stored
 * fields or pass straight through to the ColCategoryEnum category, which supplies the export cell
 * processor, reference and element-id flags, the CLOB flag and the SQL type for a DatabaseKind. A
 * null column marks a constant obsolete, while an empty column only makes col() report no column.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.server.data.core.base.DatabaseKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.supercsv.cellprocessor.ift.CellProcessor;

/**
 * CSV headers / attr for (some) elements.
 *
 */
public enum Col {
    /**
     * Arguments are column, default value, category, then one or more headers; the first header
     * becomes the export header, so every constant must pass at least one.
     */
    ID("ID", "", ColCategoryEnum.INT_NOT_NULL, "ID"),

    ELEMENT_ID("ELEMENTID", "", ColCategoryEnum.ELEMENTID_KEY_NOT_NULL, "ELEMENTID"),

    UUID("UUID", "", ColCategoryEnum.STRING_NOT_NULL, "UUID"),

    // export meta data
    META_DATE("", "", ColCategoryEnum.STRING_NOT_NULL, "Date"),
    /**
     * The META_ constants have an empty column, so col() returns null for them while isObsolete()
     * stays false; only their header and category carry meaning.
     */
    META_TOTAL("", "", ColCategoryEnum.STRING_NOT_NULL, "TotalSize"),
    META_CORE("", "", ColCategoryEnum.STRING_NOT_NULL, "CoreSize"),
    META_USER("", "", ColCategoryEnum.STRING_NOT_NULL, "ExportedBy"),
    META_VERSION("", "", ColCategoryEnum.STRING_NOT_NULL, "Version"),
    META_STARTS("", "", ColCategoryEnum.STRING_NOT_NULL, "StartPointIds"),
    META_MODEL("", "", ColCategoryEnum.STRING_NOT_NULL, "ModelName"),
    META_IMPORTTO("", "", ColCategoryEnum.STRING_NOT_NULL, "ImportTo"),
    META_MODELCONFIG("", "", ColCategoryEnum.STRING_NOT_NULL, "ModelConfiguration"),
    META_DOMAINEXPORT("", "", ColCategoryEnum.STRING_NOT_NULL, "ModelDomainExport"),

    REPORT_IMPLAS("IMPLAS", "", ColCategoryEnum.STRING_OPTIONAL, "IMPLAS"),

    /**
     * RELATION_SCOPE and SCOPE share column, category and headers, so matching by header alone
     * cannot tell them apart.
     */
    RELATION_SCOPE("type", "", ColCategoryEnum.SHORT_NOT_NULL, "SCOPE", "TYPE"),
    RELATION_TYPE("RELATIONTYPE", "", ColCategoryEnum.SHORT_NOT_NULL, "RELATIONTYPE"),
    FROMID("FROMID", "", ColCategoryEnum.ELEMENTID_NOT_NULL, "FROMID", "FROMID"),
    /**
     * With a null column this entry is obsolete: isObsolete() is true and col() returns null, yet
     * head() still gives FROMKIND and oldHeaders() gives FROMKIND and FROM_KIND.
     */
    FROM_KIND(null, null, ColCategoryEnum.SHORT_OPTIONAL, "FROMKIND", "FROM_KIND"),
    TOID("TOID", "", ColCategoryEnum.ELEMENTID_NOT_NULL, "TOID", "TOID"),
    SCOPE("type", "", ColCategoryEnum.SHORT_NOT_NULL, "SCOPE", "TYPE"),
    ELEMENT_KIND("ELEMENTKIND", "", ColCategoryEnum.SHORT_NOT_NULL, "ELEMENTKIND"),
    ELEMENT_KIND_OPT("ELEMENTKIND", "", ColCategoryEnum.SHORT_OPTIONAL, "ELEMENTKIND"),
    CONFIDENTIALITY("CONFIDENTIALITY", "0", ColCategoryEnum.SHORT_NOT_NULL, "CONFIDENTIALITY"),
    /**
     * Example: head() gives NAME, col() gives THENAME, getDefaultValue() gives MissingName, and
     * oldHeaders() gives NAME and THENAME.
     */
    NAME("THENAME", "MissingName", ColCategoryEnum.STRING_REF_NOT_NULL, "NAME", "THENAME"),

    LAST_WRITE_DATE("LASTWRITEDATE", "", ColCategoryEnum.LONG_OPTIONAL, "LASTWRITEDATE"),
    LAST_WRITE_BY("LASTWRITEBY", "", ColCategoryEnum.STRING_OPTIONAL, "LASTWRITEBY"),
    /**
     * The default is the string 0, the same form BooleanColumnMapper produces for false values.
     */
    ISGENERIC("ISGENERIC", "0", ColCategoryEnum.BOOL_OPTIONAL, "ISGENERIC"),

    ISDEPRECATED("ISDEPRECATED", "0", ColCategoryEnum.BOOL_OPTIONAL, "ISDEPRECATED"),

    STEREO_VAL("STEREOVALSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "STEREOVAL", "STEREOVALSER"),
    DESCR("DESCRSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "DESCRIPTION", "DESCRSER"),
    PARENT_ID("PARENTID", null, ColCategoryEnum.ELEMENTID_OPTIONAL, "PARENTID"),

    ICON_STEREOTYPE_ID("ICONSTEREOTYPEID", null, ColCategoryEnum.ELEMENTID_OPTIONAL, "ICONSTEREOTYPEID"),

    // req spec
    APPLICABLETO("APPLICABLETO", "", ColCategoryEnum.STRING_OPTIONAL, "APPLICABLETO"),

    // allocation
    ARGS("ARGSSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "ARGUMENTS", "ARGSSER"),
    ARUUID("ARUUID", "", ColCategoryEnum.STRING_OPTIONAL, "ARUUID"),
    ASSIGNMENTS("ASSIGNMENTSSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "ASSIGNMENTS", "ASSIGNMENTSSER"),

    // bustree
    ATTACHTYPE("ATTACHTYPE", "Unknown", ColCategoryEnum.SHORT_NOT_NULL, "ATTACHTYPE"),
    BUSATTRTYPE("ATTRTYPE", "0", ColCategoryEnum.SHORT_NOT_NULL, "BUSATTRTYPE", "ATTRTYPE"),
    BUSID("BUSID", "", ColCategoryEnum.STRING_OPTIONAL, "BUSID"),
    BUSTYPE("BUSTYPE", "0", ColCategoryEnum.SHORT_NOT_NULL, "BUSTYPE"),
    BUSDETAIL("BUSDETAIL", "0", ColCategoryEnum.SHORT_NOT_NULL, "BUSDETAIL"),

    // bustree + testdata
    CATEGORY("CATEGORY", "", ColCategoryEnum.STRING_OPTIONAL, "CATEGORY"),
    COMP("COMPSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "COMPOSITION", "COMPSER"),

    // buscascade
    CONTENTID("CONTENTID", null, ColCategoryEnum.INT_OPTIONAL, "CONTENTID"),

    // signal
    CONTENTMAYREFER("CONTENTMAYREFER", "0", ColCategoryEnum.BOOL_NOT_NULL, "CONTENTMAYREFER"),
    DEFAULTRUNS("DEFAULTRUNS", "1", ColCategoryEnum.INT_NOT_NULL, "DEFAULTRUNS"),
    // testcase -> testscript
    DIAGRAM("DIAGRAMSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "DIAGRAM", "DIAGRAMSER"),

    DOCINREPORT("DOCINREPORT", "0", ColCategoryEnum.BOOL_OPTIONAL, "DOCINREPORT"),
    // userfunction
    DURATION("DURATION", "--:--:--:--", ColCategoryEnum.STRING_REF_OPTIONAL, "DURATION"),
    EXTERNBASELINE("EXTERNBASELINE", "", ColCategoryEnum.STRING_OPTIONAL, "EXTERNBASELINE"),
    FILETYPE("FILETYPE", "", ColCategoryEnum.STRING_NOT_NULL, "FILETYPE"),

    // requirement spec function
    FUNCTIONALREQ("FUNCTIONALREQ", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "FUNCTIONALREQ"),
    // testdatage
    GENERATOR_TYPE("GENERATORTYPE", "1", ColCategoryEnum.SHORT_NOT_NULL, "GENERATORTYPE"),
    GROUP("THEGROUP", "", ColCategoryEnum.STRING_OPTIONAL, "GROUP", "THEGROUP"),
    ICONFONTCOLORS("ICONFONTCOLORS", null, ColCategoryEnum.CLOB_OPTIONAL, "ICONFONTCOLORS"),
    IMPL("IMPLSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "IMPLEMENTATION", "IMPLSER"),

    //  testdatage, req spec
    IMPL_AS("IMPLAS", "", ColCategoryEnum.SHORT_NOT_NULL, "IMPLAS"),
    IMPL_PRIO("IMPLPRIO", "low", ColCategoryEnum.STRING_REF_OPTIONAL, "IMPLPRIO"),
    ISBUS("ISBUS", "0", ColCategoryEnum.BOOL_OPTIONAL, "ISBUS"),
    ISLEAN("ISLEAN", "0", ColCategoryEnum.BOOL_OPTIONAL, "ISLEAN"),
    ISROUTED("ISROUTED", "0", ColCategoryEnum.BOOL_OPTIONAL, "ISROUTED"),
    ISSYSTEMOBJECT("ISSYSTEMOBJECT", "0", ColCategoryEnum.BOOL_NOT_NULL, "ISSYSTEMOBJECT"),

    // commondata action
    MAPPING("MAPPINGSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "MAPPING", "MAPPINGSER"),
    META("METASER", "", ColCategoryEnum.CLOB_OPTIONAL, "META", "METASER"),

    // testcase -> testscript
    PARAMSPACE_OBSOLETE(null, null, ColCategoryEnum.CLOB_REF_OPTIONAL, "PARAMSPACE"),
    PARAMVAL("PARAMVALSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "PARAMVAL", "PARAMVALSER"),
    PVUUID("PVUUID", "", ColCategoryEnum.STRING_OPTIONAL, "PVUUID"),
    PYTYPE("PYTYPE", "1", ColCategoryEnum.SHORT_NOT_NULL, "PYTYPE"),

    // napi, start point, robustness assessment:
    ORDINAL("ORDINAL", "1", ColCategoryEnum.INT_NOT_NULL, "ORDINAL"),
    /**
     * This entry reuses the ORDINAL header but has no column, so a lookup by header finds both
     * ORDINAL and this obsolete entry.
     */
    ORDINAL_OBSOLETE(null, null, ColCategoryEnum.INT_OPTIONAL, "ORDINAL"),
    RISKEVAL("RISKEVAL", "latent", ColCategoryEnum.STRING_REF_OPTIONAL, "RISKEVAL"),
    SCRIPTGROUP("SCRIPTGROUP", "", ColCategoryEnum.STRING_OPTIONAL, "SCRIPTGROUP"),
    STEPTEXT("STEPTEXT", "", ColCategoryEnum.STRING_OPTIONAL, "STEPTEXT"),

    // napi, signal
    SYNCID("SYNCID", "", ColCategoryEnum.STRING_OPTIONAL, "SYNCID"),
    SYNCCONTEXTSER("SYNCCONTEXTSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "SYNCCONTEXTSER"),

    // tag
    TAGKIND("TAGKIND", "", ColCategoryEnum.SHORT_NOT_NULL, "TAGKIND"),

    // global TC cockpit data
    TCID("TCID", "", ColCategoryEnum.STRING_REF_OPTIONAL, "TCID"),
    TCSTATE("TCSTATE", "not yet specified", ColCategoryEnum.STRING_REF_OPTIONAL, "TCSTATE"),
    TCSTATECOMMENT("TCSTATECOMMENT", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "TCSTATECOMMENT"),
    TCSHADOWSTATE("TCSHADOWSTATE", "", ColCategoryEnum.STRING_REF_OPTIONAL, "TCSHADOWSTATE"),
    TCSYNCID("TCSYNCID", "", ColCategoryEnum.STRING_REF_OPTIONAL, "TCSYNCID"),
    TCVERSION("TCVERSION", "", ColCategoryEnum.STRING_REF_OPTIONAL, "TCVERSION"),

    // TAG attrS:
    TAGDEFAULT("VAL", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "VAL"),
    /**
     * TAGDEFAULT and VAL match in column, default, category and header.
     */
    VAL("VAL", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "VAL"),

    // testdatage
    VARIANTS("VARIANTSSER", "", ColCategoryEnum.CLOB_REF_OPTIONAL, "VARIANTS");

    /**
     * Export header, taken from the first constructor header with its case kept, e.g. TotalSize
     * for META_TOTAL.
     */
    private final String exportHeader;
    private final String col;
    /**
     * Every type-dependent answer below is delegated to this category.
     */
    private final ColCategoryEnum category;
    private final String defaultValue;
    /**
     * Upper-cased copies of every header passed in, the first one included, exposed read-only.
     */
    private List<String> allHeaders;

    Col(String col, String defaultValue, ColCategoryEnum category, String... allHeaders) {
        // Throws ArrayIndexOutOfBoundsException if no header is given.
        this.exportHeader = allHeaders[0];
        this.col = col;
        this.category = category;
        this.defaultValue = defaultValue;
        // The unmodifiable view wraps the list before it is filled and still sees the added
        // headers because it is a view; no other reference to the list leaves the constructor.
        List<String> oldHeaders = new ArrayList<>(allHeaders.length);
        this.allHeaders = Collections.unmodifiableList(oldHeaders);
        for (String oldHeader: allHeaders) {
            // Headers are upper-cased only here, so matching against oldHeaders() needs upper-case
            // input, whereas head() keeps the original case, e.g. Date versus DATE for META_DATE.
            oldHeaders.add(oldHeader.toUpperCase());
        }
    }

    public String head() {
        return exportHeader;
    }

    /**
     * Null and empty columns both come back as null, so callers need only a null check; META_DATE
     * with an empty column and FROM_KIND with a null one both return null.
     */
    public String col() {
        return col != null && !col.isEmpty() ? col : null;
    }

    /**
     * Only a null column counts; an empty one, as in the META_ entries, does not make the constant
     * obsolete.
     */
    public boolean isObsolete() {
        return col == null;
    }

    /**
     * The list is read-only, so adding to it throws UnsupportedOperationException.
     */
    public List<String> oldHeaders() {
        return allHeaders;
    }

    /**
     * May be null, as for PARENT_ID, or empty, as for ID, so callers must handle both.
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * The processor comes from the category alone, so constants sharing a category share the same
     * export processing.
     */
    public CellProcessor getExportCellProcessor() {
        return category.getExportCellProcessor();
    }

    public boolean mayContainEmbeddedReferences() {
        return category.mayContainEmbeddedReferences();
    }

    public boolean isElementId() {
        return category.isElementId();
    }

    public boolean isKeyElementId() {
        return category.isKeyElementId();
    }

    /**
     * The SQL type depends on both the category and the target database kind; this enum adds
     * nothing of its own.
     */
    public int sqlImportType(DatabaseKind dbKind) {
        return category.sqlImportType(dbKind);
    }

    /**
     * CLOB handling is decided by the category, e.g. DESCR and META both report through their CLOB
     * categories.
     */
    public boolean isCLOB() {
        return category.isCLOB();
    }
}
