package de.vw.exam.server.data.design.po.testdesign;

import de.vw.exam.server.data.design.po.structure.XmElementVersionPO;
import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

/**
 * A test composition version, whose calls are kept serialized.
 */
public class XmTestCompositionPO extends XmElementVersionPO {

    /** The feature id of the compositions. */
    public static final int FEATURE_COMPOSITIONS = 5;

    private String compositionsSerialized;

    /**
     * A test composition as it was loaded.
     */
    public XmTestCompositionPO(IdObjBranchVersion id, String compositionsSerialized) {
        super(id, ElementKind.TEST_COMPOSITION);
        this.compositionsSerialized = compositionsSerialized;
    }

    public String getCompositionsSerialized() {
        return compositionsSerialized;
    }

    public void setCompositionsSerialized(String compositionsSerialized) {
        recordChange(FEATURE_COMPOSITIONS, this.compositionsSerialized);
        this.compositionsSerialized = compositionsSerialized;
    }
}
