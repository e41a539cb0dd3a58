/*
 * Base class for flow POs, holding the implemented-as kind and the serialized implementation. Each
 * setter hands the current value, under its feature id, to recordChange in XmElementVersionPO
 * before overwriting it, so that class can later report which features changed and what they held
 * when loaded. The constructor stores the loaded values directly, so a freshly made PO reports no
 * changes.
 */
package de.vw.exam.server.data.design.po.testdesign;

import de.vw.exam.server.data.design.po.structure.XmElementVersionPO;
import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.server.data.design.po.types.ImplementedAsKind;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

/**
 * A test flow, implemented as a diagram that is kept serialized.
 */
public abstract class XmAbstractFlowPO extends XmElementVersionPO {

    /** The feature id of the implementation. */
    public static final int FEATURE_IMPLEMENTATION = 5;
    /** The feature id of the implemented-as kind. */
    public static final int FEATURE_IMPLEMENTED_AS = 10;

    /**
     * The feature ids 5 and 10 only have meaning inside this class: XmTestCompositionPO also uses
     * 5, for its compositions.
     */
    private ImplementedAsKind implementedAs;
    private String implementationSerialized;

    /**
     * A flow as it was loaded.
     */
    protected XmAbstractFlowPO(IdObjBranchVersion id, ElementKind elementKind, ImplementedAsKind implementedAs,
            String implementationSerialized) {
        // Fields are assigned directly rather than through the setters, so loaded values are not
        // recorded as changes.
        super(id, elementKind);
        this.implementedAs = implementedAs;
        this.implementationSerialized = implementationSerialized;
    }

    public ImplementedAsKind getImplementedAs() {
        return implementedAs;
    }

    public void setImplementedAs(ImplementedAsKind implementedAs) {
        // Recording must come before the assignment, or the new value would be kept as the old
        // one; only the first change counts, so setting A, then B, then C reports A, and setting
        // an equal value still marks the feature changed.
        recordChange(FEATURE_IMPLEMENTED_AS, this.implementedAs);
        this.implementedAs = implementedAs;
    }

    public String getImplementationSerialized() {
        return implementationSerialized;
    }

    public void setImplementationSerialized(String implementationSerialized) {
        recordChange(FEATURE_IMPLEMENTATION, this.implementationSerialized);
        this.implementationSerialized = implementationSerialized;
    }
}
