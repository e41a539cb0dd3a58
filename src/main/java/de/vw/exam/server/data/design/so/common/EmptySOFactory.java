/*
 * Static entry points that return new, empty SOs. The activity diagram, sequence diagram and
 * composition methods ask their meta class's factory to create that package's top-level class and
 * cast the result, while the change log entry properties come from a dedicated factory method.
 * Referring to a meta class's FACTORY loads that class first, so its package is fully built before
 * create runs.
 */
package de.vw.exam.server.data.design.so.common;

import de.vw.exam.server.data.design.so.ad.ADActivityDiagramSO;
import de.vw.exam.server.data.design.so.ad.AdMeta;
import de.vw.exam.server.data.design.so.cp.CPCompositionSO;
import de.vw.exam.server.data.design.so.cp.CpMeta;
import de.vw.exam.server.data.design.so.gen.ChangeLogEntrySO;
import de.vw.exam.server.data.design.so.gen.GenMeta;
import de.vw.exam.server.data.design.so.sd.SDSequenceDiagramSO;
import de.vw.exam.server.data.design.so.sd.SdMeta;

/**
 * Makes new, empty SOs.
 */
public final class EmptySOFactory {

    private EmptySOFactory() {
        // only static members
    }

    public static ChangeLogEntrySO getEmptyChangeLogEntryPropertiesSO() {
        return GenMeta.FACTORY.createChangeLogEntrySO();
    }

    public static ADActivityDiagramSO getEmptyADActivityDiagramSO() {
        // The cast holds because AdMeta adds ACTIVITY_DIAGRAM with ADActivityDiagramSO's
        // constructor as its maker, so SOPackage.create returns that class rather than a plain
        // dynamic object.
        return (ADActivityDiagramSO) AdMeta.FACTORY.create(AdMeta.ACTIVITY_DIAGRAM);
    }

    public static SDSequenceDiagramSO getEmptySDSequenceDiagramSO() {
        return (SDSequenceDiagramSO) SdMeta.FACTORY.create(SdMeta.SEQUENCE_DIAGRAM);
    }

    public static CPCompositionSO getEmptyCPCompositionSO() {
        return (CPCompositionSO) CpMeta.FACTORY.create(CpMeta.COMPOSITION);
    }
}
