package de.vw.exam.server.data.design.so.ad.devel;

import de.vw.exam.server.data.design.so.ad.ADTestFlowNodeSO;

import java.util.Comparator;

/**
 * Compares test flow nodes by call id. Null nodes and call ids come first, so null is equal only to
 * null.
 */
public final class ADTestFlowRefSOComparatorByCallID {

    public static final Comparator<ADTestFlowNodeSO> INSTANCE = Comparator.nullsFirst(
            Comparator.comparing(ADTestFlowNodeSO::getCallID, Comparator.nullsFirst(Comparator.naturalOrder())));

    private ADTestFlowRefSOComparatorByCallID() {
        // only the instance
    }
}
