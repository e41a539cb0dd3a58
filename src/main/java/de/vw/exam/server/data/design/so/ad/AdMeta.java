/*
 * Builds the "ad" EPackage when the class is first loaded, through an SOPackage. That package has
 * a TestFlowNode class with a string attribute callID and an ActivityDiagram class with a
 * containment "nodes" of TestFlowNodes. Each class is added with the constructor of its SO class,
 * so the package's create makes ADTestFlowNodeSO and ADActivityDiagramSO instances.
 */
package de.vw.exam.server.data.design.so.ad;

import de.vw.exam.server.data.design.so.common.SOPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The meta data of the activity diagram SOs.
 */
public final class AdMeta {

    /** The package's factory. */
    public static final SOPackage FACTORY = new SOPackage("ad");

    public static final EPackage PACKAGE = FACTORY.getEPackage();

    /**
     * Static initializers run in textual order: TEST_FLOW_NODE must exist before CALL_ID is added
     * to it, and the static block needs both classes.
     */
    public static final EClass TEST_FLOW_NODE = FACTORY.addClass("TestFlowNode", ADTestFlowNodeSO::new);
    /**
     * Package-private; ADTestFlowNodeSO.getCallID reads the attribute through it.
     */
    static final EAttribute CALL_ID = FACTORY.addAttribute(TEST_FLOW_NODE, "callID");

    public static final EClass ACTIVITY_DIAGRAM = FACTORY.addClass("ActivityDiagram", ADActivityDiagramSO::new);

    static {
        FACTORY.addContainment(ACTIVITY_DIAGRAM, "nodes", TEST_FLOW_NODE);
    }

    private AdMeta() {
        // only static members
    }
}
