package de.vw.exam.server.data.design.so.sd;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A reference of a sequence diagram to a called test flow.
 */
public class SDTestFlowRefSO extends DynamicEObjectImpl {

    SDTestFlowRefSO(EClass eClass) {
        super(eClass);
    }

    public String getCallID() {
        return (String) eGet(SdMeta.CALL_ID);
    }
}
