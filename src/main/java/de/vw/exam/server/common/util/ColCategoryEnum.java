/*
 * Each constant classifies a table column by four things: the cell processor used on export,
 * whether values may embed references, how far the column holds element ids, and its
 * java.sql.Types code. The constructor packs the three traits into bits of a short and narrows the
 * type code to a short, rejecting any value that would change when narrowed. The boolean accessors
 * each test one bit. sqlImportType derives the type used on import from the stored type and the
 * database kind.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.server.data.core.base.DatabaseKind;

import java.sql.Types;

import org.supercsv.cellprocessor.ift.CellProcessor;

public enum ColCategoryEnum {
  STRING_OPTIONAL(CSV.OPTIONAL, false, 0, Types.VARCHAR),
  STRING_NOT_NULL(CSV.NOT_NULL, false, 0, Types.VARCHAR),
  CLOB_OPTIONAL(CSV.OPTIONAL, false, 0, Types.CLOB),
  STRING_REF_OPTIONAL(CSV.OPTIONAL, true, 0, Types.VARCHAR),
  STRING_REF_NOT_NULL(CSV.NOT_NULL, true, 0, Types.VARCHAR),
  CLOB_REF_OPTIONAL(CSV.OPTIONAL, true, 0, Types.CLOB),

  BOOL_OPTIONAL(CSV.BOOLEAN_OPTIONAL, false, 0, Types.BOOLEAN),
  BOOL_NOT_NULL(CSV.BOOLEAN_NOT_NULL, false, 0, Types.BOOLEAN),

  SHORT_OPTIONAL(CSV.OPTIONAL, false, 0, Types.SMALLINT),
  SHORT_NOT_NULL(CSV.NOT_NULL, false, 0, Types.SMALLINT),

  INT_OPTIONAL(CSV.OPTIONAL, false, 0, Types.INTEGER),
  INT_NOT_NULL(CSV.NOT_NULL, false, 0, Types.INTEGER),

  LONG_OPTIONAL(CSV.OPTIONAL, false, 0, Types.BIGINT),

  /**
   * The third argument is a level: 0 sets no id bit, 1 sets the element-id bit, and 2 sets both
   * that bit and the key bit, so every key column also reports isElementId().
   */
  ELEMENTID_OPTIONAL(CSV.OPTIONAL, false, 1, Types.BIGINT),
  ELEMENTID_NOT_NULL(CSV.NOT_NULL, false, 1, Types.BIGINT),
  ELEMENTID_KEY_NOT_NULL(CSV.NOT_NULL, false, 2, Types.BIGINT),
  ;




  private final short sqlType;
  private final short flags;
  private final CellProcessor exportCellProcessor;

  private ColCategoryEnum(CellProcessor exportCellProcessor, boolean mayContainReferences, int isElementId, int sqlType) {
    this.exportCellProcessor = exportCellProcessor;
    boolean isAnyElementId = isElementId >= 1;
    boolean isKeyElementId = isElementId >= 2;
    // Example: ELEMENTID_KEY_NOT_NULL passes 2, giving 0b010 + 0b100 = 6, while
    // STRING_REF_OPTIONAL gives 0b001 = 1.
    int flagBits = (mayContainReferences ? 0b001 : 0) +
        (isAnyElementId ? 0b010 : 0) +
        (isKeyElementId ? 0b100 : 0);
    this.flags = (short) flagBits;
    if(this.flags != flagBits) throw new IllegalArgumentException("FlagBits does not fit into a short");
    this.sqlType = (short) sqlType;
    if(this.sqlType != sqlType) throw new IllegalArgumentException("SqlType does not fit into a short");
  }

  public boolean mayContainEmbeddedReferences() {
    return (flags & 0b001) != 0;
  }

  /**
   * The column may contain ElementIds so a mapping or filtering must be performed during import
   */
  public boolean isElementId() {
    return (flags & 0b010) != 0;
  }

  /**
   * The column contains the key ElementId of the XMElement Table.
   * This is the id given in the IdMap file during export.
   */
  public boolean isKeyElementId() {
    return (flags & 0b100) != 0;
  }

  /**
   * CLOB types always come back as VARCHAR, and on ORACLE a BOOLEAN column becomes SMALLINT, so
   * BOOL_NOT_NULL yields SMALLINT there and BOOLEAN for any other kind.
   */
  public int sqlImportType(DatabaseKind dbKind) {
    if(isCLOB()) return Types.VARCHAR;
    if(dbKind==DatabaseKind.ORACLE && sqlType==Types.BOOLEAN) return Types.SMALLINT;
    return sqlType;
  }

  public boolean isCLOB() {
    return sqlType == Types.CLOB;
  }

  public CellProcessor getExportCellProcessor() {
    return exportCellProcessor;
  }

}
