package de.vw.exam.server.data.design.so.sd;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A sequence diagram, which holds its test flow refs in order.
 */
public class SDSequenceDiagramSO extends DynamicEObjectImpl {

    SDSequenceDiagramSO(EClass eClass) {
        super(eClass);
    }
}
