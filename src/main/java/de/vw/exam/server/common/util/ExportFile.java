/*
 * Each constant describes one export file: its name, the upper-cased table it belongs to, a
 * comma-separated string of element kind values, a column index for ids and the ordered columns it
 * holds. The three convenience constructors all delegate to the last one, passing a kind string
 * built from a single ElementKind, from a collection of kinds, or null. That constructor walks the
 * columns once. It keeps every Col in the column list but gives processors, headers and names only
 * to columns that are not obsolete, and it flags constants that carry a UUID column. Getters hand
 * out read-only lists or freshly copied arrays.
 */
package de.vw.exam.server.common.util;

import static de.vw.exam.server.common.util.Col.*;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.supercsv.cellprocessor.ift.CellProcessor;

public enum ExportFile {
  /**
   * Where idColumn is not -1 it points at ELEMENT_ID, or at ID for BLOB_MAP; VERSION passes 1
   * because SCOPE comes first, and METADATA, PROPERTIES and RELATION pass -1.
   */
  METADATA("reportLib/MetaData.js", null, -1, META_DATE, META_TOTAL, META_CORE, META_USER, META_VERSION, META_STARTS, META_MODEL, META_IMPORTTO, META_MODELCONFIG, META_DOMAINEXPORT),
  REPORTDATA("reportLib/ReportData.js", null, 0, ELEMENT_ID, NAME, ELEMENT_KIND, UUID, PARENT_ID, REPORT_IMPLAS),
  /**
   * PROPERTIES has no table and no columns, so all its lists and arrays are empty.
   */
  PROPERTIES("properties", null, -1),
  /**
   * ID_MAP and VERSION share a table, but only ID_MAP, like REPORTDATA, lists UUID, which is the
   * column that sets isNeedsXmElement() when it is not obsolete.
   */
  ID_MAP("IdMap.csv", "XMELMTVERSION", 0, ELEMENT_ID, UUID, ELEMENT_KIND_OPT),
  RELATION("Relations.csv", "XMEXPORTRELATION", -1, RELATION_SCOPE, RELATION_TYPE, FROMID, FROM_KIND, TOID),
  BLOB_MAP("BlobIds.csv", "XMELMTATTACHMENT", 0, ID),

  VERSION("Versions.csv", "XMELMTVERSION", 1, SCOPE, ELEMENT_ID, ELEMENT_KIND, CONFIDENTIALITY, NAME,
      LAST_WRITE_DATE, LAST_WRITE_BY, ISGENERIC, ISDEPRECATED, STEREO_VAL,
      DESCR, PARENT_ID, ICON_STEREOTYPE_ID),
  /**
   * From here on each constant passes an ElementKind or a kind collection, so idColumn is fixed at
   * 0, and every column list starts with ELEMENT_ID.
   */
  ADMINCASE("XmElmtAdminCase.csv", "XMELMTADMINCASE", ElementKind.ADMIN_CASE,
      ELEMENT_ID, IMPL, IMPL_AS, DURATION, STEPTEXT, DOCINREPORT, VARIANTS),
  /**
   * ATTACHMENT and PACKAGE pass collections of kinds, which become one comma-joined string of
   * their numeric values.
   */
  ATTACHMENT("XmElmtAttachment.csv", "XMELMTATTACHMENT", ElementKindUtil.ATTACHMENT_KINDS, ELEMENT_ID, FILETYPE, SCRIPTGROUP, ATTACHTYPE, APPLICABLETO,
      CONTENTMAYREFER, CONTENTID),
  ATTRIBUTE("XmElmtAttribute.csv", "XMELMTATTRIBUTE", ElementKind.ATTRIBUTE, ELEMENT_ID, PYTYPE, VAL, ORDINAL),
  COMPOSITION("XmElmtComposition.csv","XMELMTCOMPOSITION", ElementKind.COMPOSITION, ELEMENT_ID, COMP),
  ENUM("XmElmtEnum.csv", "XMELMTENUM", ElementKind.ENUM, ELEMENT_ID, PYTYPE),
  EVENTMAPPING("XmElmtEventMapping.csv","XMELMTEVENTMAPPING", ElementKind.EVENT_MAPPING, ELEMENT_ID, MAPPING),
  EVENTSTATUSVARIABLE("XmElmtEventStatusVar.csv", "XMELMTEVENTSTATUSVAR",
      ElementKind.EVENT_STATUS_VARIABLE, ELEMENT_ID, PYTYPE, ORDINAL),
  INTERFACE("XmElmtInterface.csv", "XMELMTINTERFACE", ElementKind.INTERFACE, ELEMENT_ID, GROUP),
  ENUMLITERAL("XmElmtLiteral.csv", "XMELMTLITERAL",
      ElementKind.ENUM_LITERAL, ELEMENT_ID, VAL, ORDINAL),
  LEGACYAC("XmElmtLegacyAC.csv", "XMELMTLEGACYAC",
      ElementKind.LEGACY_ADMIN_CASE, ELEMENT_ID, IMPL, IMPL_AS, DURATION, STEPTEXT, DOCINREPORT),
  /**
   * Any column here whose isObsolete() is true is kept in getExportFileColumns but left out of the
   * processors, headers and names.
   */
  LEGACYTC("XmElmtLegacyTC.csv", "XMELMTLEGACYTC",
      ElementKind.LEGACY_TEST_CASE, ELEMENT_ID, IMPL, IMPL_AS, DURATION, STEPTEXT, IMPL_PRIO, FUNCTIONALREQ,
      RISKEVAL, TCID, TCSTATE, TCSTATECOMMENT, TCSHADOWSTATE, TCSYNCID,
      EXTERNBASELINE, TCVERSION, DOCINREPORT, PARAMSPACE_OBSOLETE),
  MAPPINGCLASS("XmElmtMappingClass.csv", "XMELMTMAPPINGCLASS",
      ElementKind.MAPPING_CLASS, ELEMENT_ID, BUSID, ARUUID, PVUUID, ISBUS, ISLEAN, ISROUTED, BUSTYPE, BUSDETAIL),
  MAPPINGVARIABLE("XmElmtMappingVariable.csv", "XMELMTMAPPINGVARIABLE",
      ElementKind.MAPPING_VARIABLE, ELEMENT_ID, PYTYPE, BUSID, ARUUID, PVUUID, ORDINAL, BUSATTRTYPE,
      BUSDETAIL),
  OPDECL("XmElmtOpDecl.csv", "XMELMTOPDECL",
      ElementKind.OPERATION_DECLARATION, ELEMENT_ID, ARGS, STEPTEXT, ORDINAL, DOCINREPORT),
  OPERATION("XmElmtOperation.csv", "XMELMTOPERATION",
      ElementKind.OPERATION_IMPLEMENTATION, ELEMENT_ID, ARGS, STEPTEXT, IMPL_AS, IMPL, ORDINAL, DOCINREPORT),
  PACKAGE("XmElmtPackage.csv", "XMELMTPACKAGE", ElementKindUtil.PACKAGE_VARIANTS,
      ELEMENT_ID, SYNCID, EXTERNBASELINE, SYNCCONTEXTSER),
  PARAMETER("XmElmtParameter.csv", "XMELMTPARAMETER", ElementKind.PARAMETER,
      ELEMENT_ID, PYTYPE, VAL, ORDINAL),
  PARAMETERSET("XmElmtParameterSet.csv", "XMELMTPARAMETERSET",
      ElementKind.PARAMETER_SET, ELEMENT_ID, PARAMVAL),
  PARAMETERTABLE("XmElmtParameterTable.csv", "XMELMTPARAMETERTABLE",
      ElementKind.PARAMETER_TABLE, ELEMENT_ID, VARIANTS),
  PLACEHOLDER("XmElmtPlaceholder.csv", "XMELMTPLACEHOLDER",
      ElementKind.PLACEHOLDER, ELEMENT_ID),
  RELATIONDIAGRAM("XmElmtRelationDiagram.csv", "XMELMTRELATIONDIAGRAM",
      ElementKind.RELATION_DIAGRAM, ELEMENT_ID, DIAGRAM),
  SEQUENCEDIAGRAM("XmElmtSequenceDiagram.csv", "XMELMTSEQUENCEDIAGRAM",
      ElementKind.SEQUENCE_DIAGRAM, ELEMENT_ID, IMPL),
  STEREOTYPE("XmElmtStereo.csv", "XMELMTSTEREO",
      ElementKind.STEREOTYPE, ELEMENT_ID, ISSYSTEMOBJECT, APPLICABLETO, ICONFONTCOLORS),
  SYNCHRONIZATIONCONFIGURATION("XmElmtSyncConfig.csv", "XMELMTSYNCCONFIG",
      ElementKind.SYNCHRONIZATION_CONFIGURATION, ELEMENT_ID, GENERATOR_TYPE, MAPPING),
  SYSTEMCONFIGURATION("XmElmtSysConfig.csv", "XMELMTSYSCONFIG",
      ElementKind.SYSTEM_CONFIGURATION, ELEMENT_ID, ASSIGNMENTS),
  TAGDEFINITION("XmElmtTagDef.csv", "XMELMTTAGDEF",
      ElementKind.TAG_DEFINITION, ELEMENT_ID, TAGKIND, TAGDEFAULT),
  TESTACTIVITY("XmElmtTestActivity.csv", "XMELMTTESTACTIVITY",
      ElementKind.TEST_ACTIVITY, ELEMENT_ID, IMPL, STEPTEXT, DOCINREPORT),
  TESTCAMPAIGN("XmElmtTestCampaign.csv", "XMELMTTESTCAMPAIGN",
      ElementKind.TEST_CAMPAIGN, ELEMENT_ID, IMPL),
  TESTCASE("XmElmtTestCase.csv", "XMELMTTESTCASE",
      ElementKind.TEST_CASE,
      ELEMENT_ID, IMPL, IMPL_AS, DURATION, STEPTEXT, IMPL_PRIO, FUNCTIONALREQ,
      RISKEVAL, TCID, TCSTATE, TCSTATECOMMENT, TCSHADOWSTATE, TCSYNCID,
      EXTERNBASELINE, TCVERSION, DOCINREPORT, VARIANTS),
  TESTCOMPOSITION("XmElmtTestComposition.csv", "XMELMTTESTCOMPOSITION",
      ElementKind.TEST_COMPOSITION, ELEMENT_ID, COMP),
  TESTGROUP("XmElmtTestGroup.csv", "XMELMTTESTGROUP",
      ElementKind.TEST_GROUP, ELEMENT_ID, DEFAULTRUNS, IMPL, ORDINAL_OBSOLETE),
  TESTSEQUENCE("XmElmtTestSequence.csv", "XMELMTTESTSEQUENCE",
      ElementKind.TEST_SEQUENCE, ELEMENT_ID, IMPL, STEPTEXT, DOCINREPORT),
  TESTSPECTOOL("XmElmtTestSpecTool.csv", "XMELMTTESTSPECTOOL",
      ElementKind.TEST_SPEC_TOOL, ELEMENT_ID, IMPL),
  TESTSUITE("XmElmtTestSuite.csv", "XMELMTTESTSUITE",
      ElementKind.TEST_SUITE, ELEMENT_ID, META),
  VARIABLEMAPPING("XmElmtVariableMapping.csv", "XMELMTVARIABLEMAPPING",
      ElementKind.VARIABLE_MAPPING, ELEMENT_ID, CATEGORY, MAPPING);

  private String fileName;
  private String mainTableName;
  private String elementKindValues;
  private boolean needsXmElement;
  private int idColumn;
  /**
   * Holds every Col given, obsolete ones included, while the three lists below hold only the
   * non-obsolete ones in the same order; those three line up index by index with each other, but
   * not always with this list.
   */
  private List<Col> exportFileColumns;
  private List<CellProcessor> exportCellProcessors;
  private List<String> columnNames;
  private List<String> tableHeader;

  /**
   * Walks the iterator exactly size() times, writing each Enumerator's integer value with a comma
   * between values; kinds with values 3 and 7 give 3,7.
   */
  private static String toCommaSeparatedString(Collection<? extends Enumerator> list) {
    int size = list.size();
    StringBuilder str = new StringBuilder(size * 15);
    Iterator<? extends Enumerator> it = list.iterator();
    for(int i=0; i<size; i++) {
      str.append(it.next().getValue());
      if(i < size - 1) {
        str.append(',');
      }
    }
    return str.toString();
  }

  /**
   * Used by constants without an element kind; the cast selects the String-based constructor and
   * leaves elementKindValues null.
   */
  private ExportFile(String fileName, String mainTableName, int idColumn, Col... exportFileColumns) {
    this(fileName, mainTableName, (String) null, idColumn, exportFileColumns);
  }

  /**
   * A single kind becomes its integer value as a decimal string, and idColumn is always 0.
   */
  private ExportFile(String fileName, String mainTableName, ElementKind elementKind, Col... exportFileColumns) {
    this(fileName, mainTableName, String.valueOf(elementKind.getValue()), 0, exportFileColumns);
  }

  private ExportFile(String fileName, String mainTableName, Collection<ElementKind> elementKinds,
                     Col... exportFileColumns) {
    this(fileName, mainTableName, toCommaSeparatedString(elementKinds), 0, exportFileColumns);
  }

  private ExportFile(String fileName, String mainTableName, String elementKindValues, int idColumn, Col... exportFileColumns) {
    this.fileName = fileName;
    // Table names are stored upper-case, and a null name stays null, as for METADATA, REPORTDATA
    // and PROPERTIES.
    this.mainTableName = mainTableName == null ? null : mainTableName.toUpperCase();
    this.elementKindValues = elementKindValues;
    this.idColumn = idColumn;

    int size = exportFileColumns.length;
    List<Col> columns = new ArrayList<>(size);
    List<CellProcessor> cellProcessors = new ArrayList<>(size);
    List<String> headers = new ArrayList<>(size);
    List<String> names = new ArrayList<>(size);
    boolean needsElement = false;
    // The read-only views are made before the loop; because they wrap the same lists, the entries
    // added below show through them.
    this.exportFileColumns = Collections.unmodifiableList(columns);
    // The processor list is kept unwrapped; it leaves the enum only as the array copy from
    // getExportCellProcessors.
    this.exportCellProcessors = cellProcessors;
    this.tableHeader = Collections.unmodifiableList(headers);
    this.columnNames = Collections.unmodifiableList(names);
    for (int i = 0; i < size; i++) {
      Col col = exportFileColumns[i];
      columns.add(col);
      if(!col.isObsolete()) {
        cellProcessors.add(col.getExportCellProcessor());
        headers.add(col.head());
        names.add(col.col());
        // A single non-obsolete UUID column anywhere in the list is enough to set the flag.
        if (col == Col.UUID) {
          needsElement = true;
        }
      }
    }
    this.needsXmElement = needsElement;
  }

  public String getFileName() {
    return fileName;
  }

  public String getTable() {
    return mainTableName;
  }

  /**
   * Null for the seven constants built without an element kind, METADATA through VERSION.
   */
  public String getElementKindValues() {
    return elementKindValues;
  }

  public boolean isNeedsXmElement() {
    return needsXmElement;
  }

  public int idColumn() {
    return idColumn;
  }

  /**
   * Read-only view, which may be longer than getColumnNames when obsolete columns are present.
   */
  public List<Col> getExportFileColumns() {
    return exportFileColumns;
  }

  /**
   * Each call builds a new array, so callers may change it without touching the enum; it lines up
   * index by index with getTableHeader and getColumnNames.
   */
  public CellProcessor[] getExportCellProcessors() {
    return exportCellProcessors.toArray(new CellProcessor[exportCellProcessors.size()]);
  }

  public String[] getTableHeader() {
    return tableHeader.toArray(new String[tableHeader.size()]);
  }

  public String[] getColumnNames() {
    return columnNames.toArray(new String[columnNames.size()]);
  }

}
