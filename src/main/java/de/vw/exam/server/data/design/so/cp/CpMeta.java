/*
 * Declares the "cp" package's metadata: a Call class with three attributes and a Composition class
 * that contains calls, made through CPCallSO::new and CPCompositionSO::new. SOConverter registers
 * PACKAGE by its namespace URI so that composition text can be read back.
 */
package de.vw.exam.server.data.design.so.cp;

import de.vw.exam.server.data.design.so.common.SOPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The meta data of the composition SOs.
 */
public final class CpMeta {

    /** The package's factory. */
    public static final SOPackage FACTORY = new SOPackage("cp");

    public static final EPackage PACKAGE = FACTORY.getEPackage();

    public static final EClass CALL = FACTORY.addClass("Call", CPCallSO::new);
    static final EAttribute CALL_ID = FACTORY.addAttribute(CALL, "callID");
    static final EAttribute PARAMETER_SET_ID = FACTORY.addAttribute(CALL, "parameterSetId");
    static final EAttribute TEST_FLOW_ID = FACTORY.addAttribute(CALL, "testFlowId");

    public static final EClass COMPOSITION = FACTORY.addClass("Composition", CPCompositionSO::new);

    static {
        // Placed after CALL and COMPOSITION because static initializers run in textual order, and
        // both must be assigned before the containment can name them.
        FACTORY.addContainment(COMPOSITION, "calls", CALL);
    }

    private CpMeta() {
        // only static members
    }
}
