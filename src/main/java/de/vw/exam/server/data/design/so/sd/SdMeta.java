/*
 * Declares the "sd" package's metadata: a TestFlowRef class with a callID attribute, which
 * SDTestFlowRefSO.getCallID reads, and a SequenceDiagram class that contains refs. SOConverter
 * registers PACKAGE so that sequence diagram text can be read back.
 */
package de.vw.exam.server.data.design.so.sd;

import de.vw.exam.server.data.design.so.common.SOPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The meta data of the sequence diagram SOs.
 */
public final class SdMeta {

    /** The package's factory. */
    public static final SOPackage FACTORY = new SOPackage("sd");

    public static final EPackage PACKAGE = FACTORY.getEPackage();

    public static final EClass TEST_FLOW_REF = FACTORY.addClass("TestFlowRef", SDTestFlowRefSO::new);
    static final EAttribute CALL_ID = FACTORY.addAttribute(TEST_FLOW_REF, "callID");

    public static final EClass SEQUENCE_DIAGRAM = FACTORY.addClass("SequenceDiagram", SDSequenceDiagramSO::new);

    static {
        // Comes after both class fields, which static initialization assigns in textual order.
        FACTORY.addContainment(SEQUENCE_DIAGRAM, "refs", TEST_FLOW_REF);
    }

    private SdMeta() {
        // only static members
    }
}
