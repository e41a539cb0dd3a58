package de.vw.exam.server.data.design.so.cp;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A call of a test flow in a composition, with the parameter set it uses.
 */
public class CPCallSO extends DynamicEObjectImpl {

    CPCallSO(EClass eClass) {
        super(eClass);
    }

    public String getCallID() {
        return (String) eGet(CpMeta.CALL_ID);
    }

    public String getParameterSetId() {
        return (String) eGet(CpMeta.PARAMETER_SET_ID);
    }

    public String getTestFlowId() {
        return (String) eGet(CpMeta.TEST_FLOW_ID);
    }
}
