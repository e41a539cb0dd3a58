package de.vw.exam.server.data.design.so.cp;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A test composition, which holds its calls.
 */
public class CPCompositionSO extends DynamicEObjectImpl {

    CPCompositionSO(EClass eClass) {
        super(eClass);
    }
}
