package de.vw.exam.server.data.design.so.ad;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A node of an activity diagram that calls a test flow.
 */
public class ADTestFlowNodeSO extends DynamicEObjectImpl {

    ADTestFlowNodeSO(EClass eClass) {
        super(eClass);
    }

    public String getCallID() {
        return (String) eGet(AdMeta.CALL_ID);
    }
}
