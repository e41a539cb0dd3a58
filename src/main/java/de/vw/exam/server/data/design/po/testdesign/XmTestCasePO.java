package de.vw.exam.server.data.design.po.testdesign;

import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.server.data.design.po.types.ImplementedAsKind;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

/**
 * A test case version.
 */
public class XmTestCasePO extends XmAbstractFlowPO {

    /**
     * A test case as it was loaded.
     */
    public XmTestCasePO(IdObjBranchVersion id, ImplementedAsKind implementedAs, String implementationSerialized) {
        super(id, ElementKind.TEST_CASE, implementedAs, implementationSerialized);
    }
}
