package de.vw.exam.server.data.design.so.sd.devel;

import de.vw.exam.server.data.design.so.sd.SDTestFlowRefSO;

import java.util.Comparator;

/**
 * Compares test flow refs by call id. Null refs and call ids come first, so null is equal only to
 * null.
 */
public final class SDTestFlowRefSOComparatorByCallID {

    public static final Comparator<SDTestFlowRefSO> INSTANCE = Comparator.nullsFirst(
            Comparator.comparing(SDTestFlowRefSO::getCallID, Comparator.nullsFirst(Comparator.naturalOrder())));

    private SDTestFlowRefSOComparatorByCallID() {
        // only the instance
    }
}
