/*
 * Tests ImportIdMap, which maps an old id to a new id and keeps an element kind, a domain and a
 * uuid for each old id. JUnit builds a new instance per test, so each test starts from the same
 * three entries added by the initializer.
 */
package de.vw.exam.server.common.util;

import static org.junit.Assert.assertEquals;

import de.vw.exam.server.shared.common.exception.ImportNotPossibleException;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class ImportIdMapTest {

    private final ImportIdMap map = new ImportIdMap();

    {
        // The arguments are old id, new id, kind, domain and uuid, as the getters below read them
        // back.
        map.add(1, 101, (short) 3, 9, "u1");
        map.add(2, 102, (short) 4, 9, "u2");
        map.add(3, 103, (short) 3, 8, "u3");
    }

    @Test
    public void mapsIds() {
        assertEquals(Long.valueOf(101), map.getIDMapped("1"));
        assertEquals(102L, map.getIdMapped("2"));
        assertEquals("u2", map.getUuid(2L));
        assertEquals(4, map.getElementKind(2L));
        // Domain 9 holds old ids 1 and 2, so their new ids 101 and 102 come back; the comparison
        // uses sets so that order does not matter.
        assertEquals(new HashSet<>(Arrays.asList(101L, 102L)), new HashSet<>(map.getIdsInDomain(9)));
    }

    @Test
    public void reAddReplacesACachedLookup() {
        // The lookup runs before the re-add, so getting 201 afterwards shows that an earlier
        // result is not served stale.
        assertEquals(Long.valueOf(101), map.getIDMapped(1L));
        map.add(1, 201, (short) 3, 9, "u1b");
        assertEquals(Long.valueOf(201), map.getIDMapped(1L));
        assertEquals("u1b", map.getUuid(1L));
    }

    @Test(expected = ImportNotPossibleException.class)
    public void unknownId() {
        map.getIDMapped(99L);
    }

    @Test(expected = ImportNotPossibleException.class)
    public void nonNumericIdOnNewMap() {
        map.getIDMapped("x");
    }

    @Test(expected = ImportNotPossibleException.class)
    public void nonNumericIdAfterLookup() {
        // A successful lookup with a numeric string comes first, so the non-numeric failure is
        // also checked once the map has been used.
        map.getIDMapped("1");
        map.getIDMapped("x");
    }
}
