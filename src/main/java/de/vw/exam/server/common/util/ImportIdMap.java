/*
 * Maps an id from imported data to its newly assigned id, its element kind, domain id and uuid.
 * Entries are filled with add and read through get, which keeps the most recently read entry for
 * repeated lookups of the same key. A key with no entry makes every getter throw
 * ImportNotPossibleException instead of returning null.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.server.shared.common.exception.ImportNotPossibleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ImportIdMap {

    private static class Data {
        final Long idMapped;

        final short elementKind;
        final long domainId;
        final String uuid;

        Data(long idMapped, short elementKind, long domainId, String uuid) {
            super();
            this.idMapped = idMapped;
            this.elementKind = elementKind;
            this.domainId = domainId;
            this.uuid = uuid;
        }
    }

    private Map<Long, Data> map = new HashMap<>();
    private Long recentId = null;
    /**
     * Last entry returned by get, paired with recentId; a null here means no entry is cached.
     */
    private Data recent = null;

    public void add(long id, long idMapped, short elementKind, long domainId, String uuid) {
        map.put(id, new Data(idMapped, elementKind, domainId, uuid));
        // Clears the cache so that a later read of an overwritten key cannot return the old entry.
        recent = null;
    }

    public Long getIDMapped(Long id) {
        return get(id).idMapped;
    }

    public Long getIDMapped(String id) {
        return getIDMapped(convertKey(id));
    }

    /**
     * The mapped id can be unboxed without null risk because Data stores it from a primitive long.
     */
    public long getIdMapped(String id) {
        return getIDMapped(convertKey(id));
    }

    public String getUuid(Long id) {
        return get(id).uuid;
    }

    public short getElementKind(Long id) {
        return get(id).elementKind;
    }

    /**
     * Gathers mapped ids, not source ids, for the domain, in the HashMap's iteration order.
     */
    public List<Long> getIdsInDomain(long domainId) {
        List<Long> domainContainedIds = new ArrayList<>();
        for (java.util.Map.Entry<Long, Data> entry : map.entrySet()) {
            Data data = entry.getValue();
            if (data.domainId == domainId && data.idMapped != null) {
                domainContainedIds.add(data.idMapped);
            }
        }
        return domainContainedIds;
    }

    private Data get(Long key) {
        // A hit in the cache skips the map lookup; Objects.equals also matches a null key against
        // a null recentId.
        if (recent != null && Objects.equals(recentId, key)) return recent;
        Data data = map.get(key);
        // Keys come from add as primitive longs, so a null key from convertKey is never found and
        // ends up here.
        if (data == null) throw new ImportNotPossibleException("ImportIdMap value for " + key + " not found", null);
        recentId = key;
        recent = data;
        return data;
    }

    /**
     * A non-numeric or null string gives null, so getter lookups with it always fail in get.
     */
    private static Long convertKey(String key) {
        if (key != null) try {
            return Long.valueOf(key);
        } catch (NumberFormatException e) {
            // null will be returned
            e.getClass();
        }
        return null;
    }
}
