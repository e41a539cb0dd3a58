package de.vw.exam.server.data.design.so.ad;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * An activity diagram, which holds its test flow nodes in order.
 */
public class ADActivityDiagramSO extends DynamicEObjectImpl {

    ADActivityDiagramSO(EClass eClass) {
        super(eClass);
    }
}
