/*
 * Checks the column metadata of SOColumnMeta and SignatureColumnMeta: lookup by dotted full name
 * with null for unknown names, the table name, which columns are in the detail, and the two maps
 * between relation kinds and the element kinds a column may point to.
 */
package de.vw.exam.server.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;

import java.util.EnumSet;

import org.junit.Test;

public class ColumnMetaTest {

    @Test
    public void lookupByFullName() {
        assertSame(SOColumnMeta.TESTCASE_DURATION, SOColumnMeta.getByFullName("TestCase.Duration"));
        assertSame(SOColumnMeta.OP_IMPL, SOColumnMeta.getByFullName("Operation.Impl"));
        assertEquals("XMELMTOPERATION", SOColumnMeta.OP_IMPL.getTableName());
        assertSame(SignatureColumnMeta.OP_IMPL, SignatureColumnMeta.getByFullName("Operation.Impl"));
        assertNull(SOColumnMeta.getByFullName("TestCase.Unknown"));
        assertNull(SignatureColumnMeta.getByFullName("TestCase.Unknown"));
    }

    @Test
    public void repeatedRelationKindIsMergedInBothMaps() {
        // FLOW_IMPLEMENTATION_REFERS is given more than once for this column, and its targets are
        // merged: PACKAGE plus every kind a sequence diagram may reference.
        EnumSet<ElementKind> expected = EnumSet.of(ElementKind.PACKAGE);
        expected.addAll(ElementKindUtil.SEQUENCE_DIAGRAM_MAY_REFERENCE);
        assertEquals(expected, SOColumnMeta.TESTCASE_IMPL.getKindRelation2Element().get(RelationKind.FLOW_IMPLEMENTATION_REFERS));
        // The reverse map for PACKAGE holds only that one relation kind.
        assertEquals(EnumSet.of(RelationKind.FLOW_IMPLEMENTATION_REFERS),
                SOColumnMeta.TESTCASE_IMPL.getKindElement2Relation().get(ElementKind.PACKAGE));
        // An element kind reached through two relation kinds maps to both of them in the reverse
        // map.
        assertEquals(EnumSet.of(RelationKind.TAG_VALUE_REFERS, RelationKind.ASSIGNED_TAG_DEFINITION),
                SOColumnMeta.ELEMENT_STEREO.getKindElement2Relation().get(ElementKind.TAG_DEFINITION));
    }

    @Test
    public void inDetail() {
        // The detail flag differs from column to column. Among the signature columns shown, the
        // description and the library module blob are outside the detail.
        assertTrue(SOColumnMeta.TESTCASE_IMPL.isInDetail());
        assertFalse(SOColumnMeta.ELEMENT_NAME.isInDetail());
        assertTrue(SignatureColumnMeta.OP_IMPL.isInDetail());
        assertFalse(SignatureColumnMeta.ELEMENT_DESCR.isInDetail());
        assertFalse(SignatureColumnMeta.LIBMODULE_BLOB.isInDetail());
    }
}
