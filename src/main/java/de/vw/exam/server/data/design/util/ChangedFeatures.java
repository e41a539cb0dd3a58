package de.vw.exam.server.data.design.util;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.BitSet;
import java.util.stream.Collectors;

/**
 * Writes the ids of changed features as text, e.g. "5,62".
 */
public final class ChangedFeatures {

    private ChangedFeatures() {
        // only static members
    }

    /**
     * The set version feature ids as text, empty for null or an empty set.
     */
    public static String getRelevantVersionFeaturesBitSet(BitSet features) {
        return asText(features);
    }

    /**
     * The set detail feature ids of an element of the kind as text, empty for null or an empty
     * set.
     */
    public static String getRelevantDetailFeatures(ElementKind elementKind, BitSet features) {
        return asText(features);
    }

    private static String asText(BitSet features) {
        if (features == null) {
            return "";
        }
        return features.stream().mapToObj(Integer::toString).collect(Collectors.joining(","));
    }
}
