package de.vw.exam.server.data.design.po;

import de.vw.exam.server.data.design.po.structure.IElementVersionPO;

/**
 * The ids of POs in their numeric and text forms.
 */
public final class IdUtilPO {

    private IdUtilPO() {
        // only static members
    }

    /**
     * The PO's element id.
     */
    public static long asPO(IElementVersionPO po) {
        return po.getId().getElementId();
    }

    /**
     * The PO's element id as text.
     */
    public static String asVAL(IElementVersionPO po) {
        return Long.toString(asPO(po));
    }
}
