package de.vw.exam.server.data.design.util;

import de.vw.exam.server.data.design.po.IdUtilPO;
import de.vw.exam.server.data.design.po.generatordata.XmChangeLogEntryPO;
import de.vw.exam.server.data.design.po.structure.IElementVersionPO;
import de.vw.exam.server.data.design.po.testdesign.XmAbstractFlowPO;
import de.vw.exam.server.data.design.po.testdesign.XmTestCompositionPO;
import de.vw.exam.server.data.design.so.ad.ADActivityDiagramSO;
import de.vw.exam.server.data.design.so.common.EmptySOFactory;
import de.vw.exam.server.data.design.so.cp.CPCompositionSO;
import de.vw.exam.server.data.design.so.gen.ChangeLogEntrySO;
import de.vw.exam.server.data.design.so.sd.SDSequenceDiagramSO;
import de.vw.exam.server.shared.common.IFullNameFetcher;

import org.eclipse.emf.ecore.EObject;

/**
 * Reads the SOs that POs hold serialized, and writes them there.
 */
public final class SOGetterSetter {

    private SOGetterSetter() {
        // only static members
    }

    public static void setChangeLogEntryPropertiesSO(XmChangeLogEntryPO po, ChangeLogEntrySO so) {
        po.setPropertiesSerialized(new SOConverter().serializeSO(so));
    }

    /**
     * The flow's implementation as an activity diagram; an empty one for no implementation.
     */
    public static ADActivityDiagramSO getActivityDiagramSO(IFullNameFetcher fetcher, XmAbstractFlowPO po) {
        ADActivityDiagramSO so = read(fetcher, po, po.getImplementationSerialized(), ADActivityDiagramSO.class);
        return (so == null) ? EmptySOFactory.getEmptyADActivityDiagramSO() : so;
    }

    /**
     * The flow's implementation as a sequence diagram; an empty one for no implementation.
     */
    public static SDSequenceDiagramSO getSequenceDiagramSO(IFullNameFetcher fetcher, XmAbstractFlowPO po) {
        SDSequenceDiagramSO so = read(fetcher, po, po.getImplementationSerialized(), SDSequenceDiagramSO.class);
        return (so == null) ? EmptySOFactory.getEmptySDSequenceDiagramSO() : so;
    }

    /**
     * The composition's calls; an empty composition for none.
     */
    public static CPCompositionSO getCompositionSO(IFullNameFetcher fetcher, XmTestCompositionPO po) {
        CPCompositionSO so = read(fetcher, po, po.getCompositionsSerialized(), CPCompositionSO.class);
        return (so == null) ? EmptySOFactory.getEmptyCPCompositionSO() : so;
    }

    /**
     * Text that can't be read throws IllegalArgumentException naming the element by its fetcher.
     */
    private static <T extends EObject> T read(IFullNameFetcher fetcher, IElementVersionPO po, String text,
            Class<T> soClass) {
        try {
            return soClass.cast(new SOConverter().deserializeSO(text, po.getClass(), IdUtilPO.asVAL(po), soClass));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Cannot read the " + soClass.getSimpleName() + " of "
                    + fetcher.fullName(), e);
        }
    }
}
