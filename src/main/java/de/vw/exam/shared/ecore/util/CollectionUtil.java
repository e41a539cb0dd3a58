package de.vw.exam.shared.ecore.util;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collection helpers.
 */
public final class CollectionUtil {

    private CollectionUtil() {
        // only static members
    }

    public static <K, V> Map<K, V> newMap(int capacity) {
        return new HashMap<>(capacity);
    }

    public static <T> List<T> newList(int capacity) {
        return new ArrayList<>(capacity);
    }

    public static <T> Set<T> newSet(int capacity) {
        return new HashSet<>(capacity);
    }

    /**
     * The key's set; a new one of the given capacity is made and put when the key has none.
     */
    public static <K, T> Set<T> getSet(Map<K, Set<T>> map, K key, int capacity) {
        return map.computeIfAbsent(key, k -> newSet(capacity));
    }

    /**
     * The key's list; a new one of the given capacity is made and put when the key has none.
     */
    public static <K, T> List<T> getList(Map<K, List<T>> map, K key, int capacity) {
        return map.computeIfAbsent(key, k -> newList(capacity));
    }

    /**
     * The key's enum set; a new empty one is made and put when the key has none.
     */
    public static <K, E extends Enum<E>> EnumSet<E> getEnumSet(Map<K, EnumSet<E>> map, K key, Class<E> enumClass) {
        return map.computeIfAbsent(key, k -> EnumSet.noneOf(enumClass));
    }

    /**
     * Removes from both sets every element that both hold.
     */
    public static <T> void makeDistinct(Set<T> a, Set<T> b) {
        Set<T> common = new HashSet<>(a);
        common.retainAll(b);
        a.removeAll(common);
        b.removeAll(common);
    }
}
