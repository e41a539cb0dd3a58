/*
 * Tests how VirtualChangedFeatureHelper sets bit 62 of a feature BitSet when the serialized
 * content of a test case or a test composition really differs. Small XML builders produce activity
 * diagrams with nodes, sequence diagrams with refs, and compositions with calls. Two changed
 * overloads either run the helper on an old/new pair with preset feature bits, or on one PO
 * against the old value recorded by its setter, and then read bit 62. Diagrams compare call ids in
 * order, compositions compare their calls regardless of order, and a differing ImplementedAs kind
 * skips the check.
 */
package de.vw.exam.server.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.vw.exam.server.data.design.po.structure.IElementVersionPO;
import de.vw.exam.server.data.design.po.testdesign.XmTestCasePO;
import de.vw.exam.server.data.design.po.testdesign.XmTestCompositionPO;
import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.server.data.design.po.types.ImplementedAsKind;

import java.util.BitSet;

import org.junit.Test;

public class VirtualChangedFeatureHelperTest {

    private static final IdObjBranchVersion ID = new IdObjBranchVersion(42, 1, 2);

    /**
     * Emits one nodes element per call id, in the order given, because the order is part of the
     * comparison.
     */
    private static String activityDiagram(String... callIds) {
        StringBuilder xml = new StringBuilder("<ad:ActivityDiagram xmlns:ad=\"http://so.exam.vw.de/ad\">");
        for (String callId : callIds) {
            xml.append("<nodes callID=\"").append(callId).append("\"/>");
        }
        return xml.append("</ad:ActivityDiagram>").toString();
    }

    private static String sequenceDiagram(String... callIds) {
        StringBuilder xml = new StringBuilder("<sd:SequenceDiagram xmlns:sd=\"http://so.exam.vw.de/sd\">");
        for (String callId : callIds) {
            xml.append("<refs callID=\"").append(callId).append("\"/>");
        }
        return xml.append("</sd:SequenceDiagram>").toString();
    }

    /** Each call as "callId/parameterSetId", or just "callId" for a call without a parameter set. */
    private static String composition(String... calls) {
        StringBuilder xml = new StringBuilder("<cp:Composition xmlns:cp=\"http://so.exam.vw.de/cp\">");
        for (String call : calls) {
            String[] ids = call.split("/");
            // testFlowId is derived from the call id (call 1 gets f1), so it always matches for
            // the same call.
            xml.append("<calls callID=\"").append(ids[0]).append("\" testFlowId=\"f").append(ids[0]).append('"');
            // Only a part after the slash adds parameterSetId; "3" yields a call without one.
            if (ids.length > 1) xml.append(" parameterSetId=\"").append(ids[1]).append('"');
            xml.append("/>");
        }
        return xml.append("</cp:Composition>").toString();
    }

    private static XmTestCasePO flow(ImplementedAsKind kind, String implementation) {
        return new XmTestCasePO(ID, kind, implementation);
    }

    private static boolean changed(IElementVersionPO oldPO, IElementVersionPO newPO, int... featureIds) {
        BitSet features = new BitSet();
        for (int featureId : featureIds) {
            features.set(featureId);
        }
        VirtualChangedFeatureHelper.setVirtualChangedDetailFeatures(oldPO, newPO, features);
        return features.get(62);
    }

    /**
     * No feature bits are preset; the PO is compared with the old value its setter recorded.
     */
    private static boolean changed(IElementVersionPO po) {
        BitSet features = new BitSet();
        VirtualChangedFeatureHelper.setVirtualChangedDetailFeatures(po, features);
        return features.get(62);
    }

    @Test
    public void activityDiagramsCompareNodesInOrder() {
        XmTestCasePO old = flow(ImplementedAsKind.ACTIVITY_DIAGRAM, activityDiagram("1", "2"));
        assertFalse(changed(old, flow(ImplementedAsKind.ACTIVITY_DIAGRAM, activityDiagram("1", "2")), 5));
        // Swapping nodes or adding a third node both set the bit.
        assertTrue(changed(old, flow(ImplementedAsKind.ACTIVITY_DIAGRAM, activityDiagram("2", "1")), 5));
        assertTrue(changed(old, flow(ImplementedAsKind.ACTIVITY_DIAGRAM, activityDiagram("1", "2", "3")), 5));
    }

    @Test
    public void sequenceDiagramsCompareRefsInOrder() {
        XmTestCasePO old = flow(ImplementedAsKind.SEQUENCE_DIAGRAM, sequenceDiagram("1", "2"));
        assertFalse(changed(old, flow(ImplementedAsKind.SEQUENCE_DIAGRAM, sequenceDiagram("1", "2")), 5));
        // Dropping a ref is a change.
        assertTrue(changed(old, flow(ImplementedAsKind.SEQUENCE_DIAGRAM, sequenceDiagram("1")), 5));
    }

    @Test
    public void compositionsCompareCallsAsASet() {
        XmTestCompositionPO old = new XmTestCompositionPO(ID, composition("1/p1", "2/p2"));
        // Reordering calls and adding call 3 without a parameter set is no change, but moving call
        // 2 from p2 to p3 is.
        assertFalse(changed(old, new XmTestCompositionPO(ID, composition("2/p2", "1/p1", "3")), 5));
        assertTrue(changed(old, new XmTestCompositionPO(ID, composition("1/p1", "2/p3")), 5));
        assertFalse(changed(old, new XmTestCompositionPO(ID, composition("1/p1", "2/p3"))));
        // Null compositions against a non-null old value count as changed.
        assertTrue(changed(old, new XmTestCompositionPO(ID, null), 5));
    }

    @Test
    public void onePOComparesWithItsRecordedOldValue() {
        XmTestCasePO flow = flow(ImplementedAsKind.ACTIVITY_DIAGRAM, activityDiagram("1", "2"));
        // Setting text identical to the current value records an old value equal to the new one,
        // so no change is reported.
        flow.setImplementationSerialized(activityDiagram("1", "2"));
        assertFalse(changed(flow));
        flow.setImplementationSerialized(activityDiagram("2", "1"));
        assertTrue(changed(flow));

        XmTestCompositionPO composition = new XmTestCompositionPO(ID, composition("1/p1", "2/p2"));
        composition.setCompositionsSerialized(composition("2/p2", "1/p1"));
        assertFalse(changed(composition));
        composition.setCompositionsSerialized(composition("2/p2"));
        assertTrue(changed(composition));
    }

    @Test
    public void changedImplementedAsKindSkipsTheComparison() {
        XmTestCasePO old = flow(ImplementedAsKind.ACTIVITY_DIAGRAM, activityDiagram("1"));
        // With differing ImplementedAs kinds the bit stays unset even though features 5 and 10 are
        // preset and the content differs.
        assertFalse(changed(old, flow(ImplementedAsKind.SEQUENCE_DIAGRAM, sequenceDiagram("2")), 5, 10));
        XmTestCasePO flow = flow(ImplementedAsKind.ACTIVITY_DIAGRAM, activityDiagram("1"));
        flow.setImplementedAs(ImplementedAsKind.SEQUENCE_DIAGRAM);
        flow.setImplementationSerialized(sequenceDiagram("2"));
        assertFalse(changed(flow));
    }

    @Test
    public void oldTextWithoutThePrefixCountsAsChanged() {
        // Old text that is not the expected diagram XML, or a null old value, is reported as
        // changed.
        assertTrue(changed(flow(ImplementedAsKind.ACTIVITY_DIAGRAM, "<none/>"),
                flow(ImplementedAsKind.ACTIVITY_DIAGRAM, activityDiagram("1")), 5));
        XmTestCasePO flow = flow(ImplementedAsKind.SEQUENCE_DIAGRAM, null);
        flow.setImplementationSerialized(sequenceDiagram("1"));
        assertTrue(changed(flow));
    }

    @Test
    public void aNullOldValueIsKeptOverASecondChange() {
        XmTestCasePO flow = flow(ImplementedAsKind.SEQUENCE_DIAGRAM, null);
        flow.setImplementationSerialized(sequenceDiagram("1"));
        // The second identical set still reports a change because the null recorded by the first
        // set is kept.
        flow.setImplementationSerialized(sequenceDiagram("1"));
        assertTrue(changed(flow));
    }
}
