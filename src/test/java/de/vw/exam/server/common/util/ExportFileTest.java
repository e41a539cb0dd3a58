/*
 * Checks the table metadata that ExportFile and Col expose for CSV export. It covers header and
 * column names, the element kind values each table is filtered by, a column left out of the
 * export, the cell processors that turn one row into CSV text, and the SQL type a column gets for
 * each database kind. Each test reads only the static constants, so the tests do not depend on one
 * another.
 */
package de.vw.exam.server.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import de.vw.exam.server.data.core.base.DatabaseKind;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Types;
import java.util.Arrays;

import org.junit.Test;
import org.supercsv.exception.SuperCsvConstraintViolationException;
import org.supercsv.io.CsvListWriter;
import org.supercsv.prefs.CsvPreference;

public class ExportFileTest {

    @Test
    public void headersColumnsAndElementKinds() {
        assertArrayEquals(new String[] {"ELEMENTID", "PYTYPE", "VAL", "ORDINAL"}, ExportFile.ATTRIBUTE.getTableHeader());
        // Only the first three column names are compared; Arrays.copyOf trims the longer array to
        // that length.
        assertArrayEquals(new String[] {"ELEMENTID", "THENAME", "ELEMENTKIND"},
                Arrays.copyOf(ExportFile.REPORTDATA.getColumnNames(), 3));
        // A header may differ from its column name: the column THENAME is exported under the
        // header NAME.
        assertEquals("NAME", ExportFile.REPORTDATA.getTableHeader()[1]);
        assertEquals(String.valueOf(ElementKind.ATTRIBUTE.getValue()), ExportFile.ATTRIBUTE.getElementKindValues());
        // ATTACHMENT covers two element kinds, joined by a bare comma, while RELATION has none and
        // yields null instead of an empty string.
        assertEquals(ElementKind.ATTACHMENT.getValue() + "," + ElementKind.LIB_MODULE.getValue(),
                ExportFile.ATTACHMENT.getElementKindValues());
        assertNull(ExportFile.RELATION.getElementKindValues());
    }

    @Test
    public void obsoleteColumnIsLeftOut() {
        // TESTGROUP holds four columns, but the header and the processors have only three entries,
        // so the skipped column is dropped from both together.
        assertEquals(4, ExportFile.TESTGROUP.getExportFileColumns().size());
        assertArrayEquals(new String[] {"ELEMENTID", "DEFAULTRUNS", "IMPLEMENTATION"}, ExportFile.TESTGROUP.getTableHeader());
        assertEquals(3, ExportFile.TESTGROUP.getExportCellProcessors().length);
    }

    @Test
    public void cellProcessorsWriteARow() throws IOException {
        // Null cells come out as empty fields and "true" is written as 1; the standard preference
        // ends the row with CRLF.
        assertEquals("5,txt,,2,,1,\r\n", write("5", "txt", null, "2", null, "true", null));
        try {
            // A null in the first column makes the processors throw before write returns anything.
            write(null, "txt", null, "2", null, "true", null);
            fail("null in a NOT_NULL column");
        } catch (SuperCsvConstraintViolationException expected) {
            // refused
        }
    }

    private static String write(Object... row) throws IOException {
        StringWriter out = new StringWriter();
        // Closing the writer at the end of the block flushes its output into out before toString
        // reads it.
        try (CsvListWriter writer = new CsvListWriter(out, CsvPreference.STANDARD_PREFERENCE)) {
            writer.write(Arrays.asList(row), ExportFile.ATTACHMENT.getExportCellProcessors());
        }
        return out.toString();
    }

    @Test
    public void sqlImportTypes() {
        // One column maps to SMALLINT on Oracle but BOOLEAN on H2, while a text column maps to
        // VARCHAR.
        assertEquals(Types.SMALLINT, Col.ISGENERIC.sqlImportType(DatabaseKind.ORACLE));
        assertEquals(Types.BOOLEAN, Col.ISGENERIC.sqlImportType(DatabaseKind.H2));
        assertEquals(Types.VARCHAR, Col.DESCR.sqlImportType(DatabaseKind.H2));
    }
}
