/*
 * Decides whether a flow or test composition has a change that no stored feature records, and if
 * so sets bit 62 in the caller's BitSet. Two public entry points exist: one takes a single PO with
 * its changed-feature ids and old values, the other an old and a new PO with a feature BitSet.
 * Each checks the element type and the implementation feature ids before calling a private
 * overload. Those overloads deserialize or fetch the old and new structure objects and walk their
 * EMF content trees. Flows are compared in order and compositions as hash sets; a shared helper
 * advances an iterator to the next item the filter accepts.
 */
package de.vw.exam.server.common.util;

import de.vw.exam.server.data.design.po.IdUtilPO;
import de.vw.exam.server.data.design.po.structure.IElementVersionPO;
import de.vw.exam.server.data.design.po.testdesign.XmAbstractFlowPO;
import de.vw.exam.server.data.design.po.testdesign.XmTestCompositionPO;
import de.vw.exam.server.data.design.po.types.IdObjBranchVersion;
import de.vw.exam.server.data.design.so.ad.ADActivityDiagramSO;
import de.vw.exam.server.data.design.so.ad.ADTestFlowNodeSO;
import de.vw.exam.server.data.design.so.ad.AdMeta;
import de.vw.exam.server.data.design.so.ad.devel.ADTestFlowRefSOComparatorByCallID;
import de.vw.exam.server.data.design.so.common.EmptySOFactory;
import de.vw.exam.server.data.design.so.cp.CPCallSO;
import de.vw.exam.server.data.design.so.cp.CPCompositionSO;
import de.vw.exam.server.data.design.so.sd.SDSequenceDiagramSO;
import de.vw.exam.server.data.design.so.sd.SDTestFlowRefSO;
import de.vw.exam.server.data.design.so.sd.SdMeta;
import de.vw.exam.server.data.design.so.sd.devel.SDTestFlowRefSOComparatorByCallID;
import de.vw.exam.server.data.design.util.SOConverter;
import de.vw.exam.server.data.design.util.SOGetterSetter;
import de.vw.exam.server.shared.common.FullNameStringFetcher;
import de.vw.exam.shared.ws1.basetypes.devel.IdUtil;

import java.util.BitSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * Helper class for the virtual changed features detection.
 * <p>
 * Some changes are not persisted as a feature change of their own but are logically relevant. They are detected by
 * comparing the relevant items of the old and the new implementation and marked as a virtual feature change.
 * <p>
 * There is some code duplication between the method comparing two POs and the one using the old value of a single PO.
 * Currently this functionality is only used for {@link XmAbstractFlowPO}s and {@link XmTestCompositionPO}s.
 */
public class VirtualChangedFeatureHelper {

    /**
     * Feature id checked for test compositions. It has the same value, 5, as FEATURE_ID_FLOW_IMPL,
     * but the two are only tested against elements of different types.
     */
    private static final Integer FEATURE_ID_TEST_COMPOSITION_IMPL = 5;

    /**
     * Feature id of a flow's serialized implementation. The single-PO path also reads the old
     * implementation string under this id.
     */
    private static final Integer FEATURE_ID_FLOW_IMPL = 5;

    /**
     * Flow comparison runs only when this id is absent and FEATURE_ID_FLOW_IMPL is present. The
     * comparison then picks its diagram type from the new flow alone.
     */
    private static final Integer FEATURE_ID_IMPLEMENTED_AS_IMPL = 10;

    private VirtualChangedFeatureHelper() {
        /* only static methods */
    }

    /**
     * Builds the FullNameStringFetcher from the element kind name and the element, branch and
     * version parts of the PO id. It is passed to every SOGetterSetter lookup in this class.
     */
    private static FullNameStringFetcher fullName(IElementVersionPO po) {
        final IdObjBranchVersion id = po.getId();
        return new FullNameStringFetcher(po.getElementKind().getName(), id.getElementId(), id.getBranchId(), id
                .getVersionId());
    }

    /**
     * Checks the changed features of a single PO against its old values and sets the virtual changed features.
     * 
     * @param element
     *            Relevant PO
     * @param features
     *            Features from the update comparison.
     */
    public static void setVirtualChangedDetailFeatures(final IElementVersionPO element, BitSet features) {

        // This variant tests the PO's own changed-feature ids, whereas the two-PO variant tests
        // the BitSet passed in.
        Collection<Integer> changedFeatures = element.getChangedFeatures();
        // A flow with changed features {5} goes on to the content comparison; {5, 10} or {3} does
        // not.
        if (element instanceof XmAbstractFlowPO) {
            if (!changedFeatures.contains(FEATURE_ID_IMPLEMENTED_AS_IMPL)
                && changedFeatures.contains(FEATURE_ID_FLOW_IMPL)) {
                setVirtualChangedFeatures((XmAbstractFlowPO) element, features);
            }
        }
        // This is not an else branch: the two instanceof checks are independent, and each applies
        // only to its own type.
        if (element instanceof XmTestCompositionPO) {
            if (changedFeatures.contains(FEATURE_ID_TEST_COMPOSITION_IMPL)) {
                setVirtualChangedFeatures((XmTestCompositionPO) element, features);
            }
        }
    }

    /**
     * Comparison of two PO instances to check if the detail method needs to be called.
     * 
     * @param oldElement
     *            Old version of the PO
     * @param newElement
     *            New version of the PO
     * @param features
     *            Features from the update comparison.
     */
    public static void setVirtualChangedDetailFeatures(final IElementVersionPO oldElement,
            final IElementVersionPO newElement, BitSet features) {

        // Both POs must be of the same family; a flow paired with a composition matches neither
        // branch and leaves features untouched.
        if (oldElement instanceof XmAbstractFlowPO && newElement instanceof XmAbstractFlowPO) {
            // The Integer constants are unboxed for BitSet.get. For example, bit 5 set with bit 10
            // clear triggers the comparison.
            if (!features.get(FEATURE_ID_IMPLEMENTED_AS_IMPL) && features.get(FEATURE_ID_FLOW_IMPL)) {
                setVirtualChangedFeatures((XmAbstractFlowPO) oldElement, (XmAbstractFlowPO) newElement, features);
            }
        }
        if (oldElement instanceof XmTestCompositionPO && newElement instanceof XmTestCompositionPO) {
            if (features.get(FEATURE_ID_TEST_COMPOSITION_IMPL)) {
                setVirtualChangedFeatures((XmTestCompositionPO) oldElement, (XmTestCompositionPO) newElement, features);
            }
        }
    }

    /**
     * Compares the test flow items of the old and new flow in diagram order. Both serialized
     * strings must contain the namespace prefix of the new flow's diagram kind; otherwise a change
     * is marked without parsing.
     */
    private static void setVirtualChangedFeatures(final XmAbstractFlowPO oldFlowPO, final XmAbstractFlowPO newFlowPO,
            final BitSet features) {
        boolean changed = false;
        switch (newFlowPO.getImplementedAs()) {
            case ACTIVITY_DIAGRAM:
                // The prefix check is a plain substring test on the serialized text. A null old
                // implementation counts as changed, not as empty.
                if (oldFlowPO.getImplementationSerialized() == null
                    || !oldFlowPO.getImplementationSerialized().contains(AdMeta.PACKAGE.getNsPrefix())
                    || !newFlowPO.getImplementationSerialized().contains(AdMeta.PACKAGE.getNsPrefix())) {
                    /* unexpected data - set changed to be on the safe side */
                    changed = true;
                } else {
                    ADActivityDiagramSO oldActDgmSO = SOGetterSetter.getActivityDiagramSO(fullName(oldFlowPO), oldFlowPO);
                    ADActivityDiagramSO newActDgmSO = SOGetterSetter.getActivityDiagramSO(fullName(newFlowPO), newFlowPO);
                    // eAllContents walks every descendant of the diagram depth first, so nested
                    // items are compared too, in tree order.
                    TreeIterator<EObject> iterOldContent = oldActDgmSO.eAllContents();
                    TreeIterator<EObject> iterNewContent = newActDgmSO.eAllContents();
                    // Only items accepted by the filter built with ADTestFlowNodeSO.class take
                    // part, compared pairwise by call id. Other diagram edits do not affect the
                    // result.
                    changed =
                        !isRelevantItemsListEqual(iterOldContent, iterNewContent, new RelevantItemFilter<EObject, ADTestFlowNodeSO>(
                                ADTestFlowNodeSO.class), ADTestFlowRefSOComparatorByCallID.INSTANCE);
                }
                break;
            case SEQUENCE_DIAGRAM:
                if (oldFlowPO.getImplementationSerialized() == null
                    || !oldFlowPO.getImplementationSerialized().contains(SdMeta.PACKAGE.getNsPrefix())
                    || !newFlowPO.getImplementationSerialized().contains(SdMeta.PACKAGE.getNsPrefix())) {
                    /* unexpected data - set changed to be on the safe side */
                    changed = true;
                } else {
                    SDSequenceDiagramSO oldSeqDgmSO = SOGetterSetter.getSequenceDiagramSO(fullName(oldFlowPO), oldFlowPO);
                    SDSequenceDiagramSO newSeqDgmSO = SOGetterSetter.getSequenceDiagramSO(fullName(newFlowPO), newFlowPO);
                    TreeIterator<EObject> iterOldContent = oldSeqDgmSO.eAllContents();
                    TreeIterator<EObject> iterNewContent = newSeqDgmSO.eAllContents();
                    changed =
                        !isRelevantItemsListEqual(iterOldContent, iterNewContent, new RelevantItemFilter<EObject, SDTestFlowRefSO>(
                                SDTestFlowRefSO.class), SDTestFlowRefSOComparatorByCallID.INSTANCE);
                }
                break;
            // Any other implementation kind raises an exception, so features is left unmodified.
            default:
                // unknown implementation kind
                throw new IllegalStateException(String.format("Invalid ImplementedAsKind '%s' for TestFlow with id = %d",
                        newFlowPO.getImplementedAs(), IdUtilPO.asPO(newFlowPO)));
        }
        // Bit 62 is only ever set in this class, never cleared, so a bit already set by the caller
        // stays in place.
        if (changed) {
            features.set(62);
        }
    }

    /**
     * Runs the same comparison as the two-PO flow overload. Here the old diagram is rebuilt from
     * the old serialized string kept on the PO instead of coming from a second PO.
     */
    private static void setVirtualChangedFeatures(final XmAbstractFlowPO flowPO, BitSet features) {
        // Old serialized implementation, read by the feature id that the callers test.
        String oldImplSerialized = (String) flowPO.getOldValue(FEATURE_ID_FLOW_IMPL);
        // A fresh converter is created per call and used only to deserialize the old string.
        SOConverter soConverter = new SOConverter();
        boolean changed = false;
        switch (flowPO.getImplementedAs()) {
            case ACTIVITY_DIAGRAM:
                if (oldImplSerialized == null || !oldImplSerialized.contains(AdMeta.PACKAGE.getNsPrefix())
                    || !flowPO.getImplementationSerialized().contains(AdMeta.PACKAGE.getNsPrefix())) {
                    /* unexpected data - set changed to be on the safe side */
                    changed = true;
                } else {
                    // Deserialization uses the current PO's class and id. A null result is
                    // replaced by an empty diagram, so the comparison then sees no old nodes.
                    ADActivityDiagramSO oldActDgmSO =
                        (ADActivityDiagramSO) soConverter.deserializeSO(oldImplSerialized, flowPO.getClass(),
                                IdUtilPO.asVAL(flowPO), ADActivityDiagramSO.class);
                    oldActDgmSO = oldActDgmSO == null ? EmptySOFactory.getEmptyADActivityDiagramSO() : oldActDgmSO;
                    ADActivityDiagramSO newActDgmSO = SOGetterSetter.getActivityDiagramSO(fullName(flowPO), flowPO);
                    TreeIterator<EObject> iterOldContent = oldActDgmSO.eAllContents();
                    TreeIterator<EObject> iterNewContent = newActDgmSO.eAllContents();
                    changed =
                        !isRelevantItemsListEqual(iterOldContent, iterNewContent, new RelevantItemFilter<EObject, ADTestFlowNodeSO>(
                                ADTestFlowNodeSO.class), ADTestFlowRefSOComparatorByCallID.INSTANCE);
                }
                break;
            case SEQUENCE_DIAGRAM:
                if (oldImplSerialized == null || !oldImplSerialized.contains(SdMeta.PACKAGE.getNsPrefix())
                    || !flowPO.getImplementationSerialized().contains(SdMeta.PACKAGE.getNsPrefix())) {
                    /* unexpected data - set changed to be on the safe side */
                    changed = true;
                } else {
                    // As in the activity branch, a null result becomes an empty sequence diagram,
                    // leaving no old test flow references to match.
                    SDSequenceDiagramSO oldSeqDgmSO =
                        (SDSequenceDiagramSO) soConverter.deserializeSO(oldImplSerialized, flowPO.getClass(),
                                IdUtilPO.asVAL(flowPO), SDSequenceDiagramSO.class);
                    oldSeqDgmSO = oldSeqDgmSO == null ? EmptySOFactory.getEmptySDSequenceDiagramSO() : oldSeqDgmSO;
                    SDSequenceDiagramSO newSeqDgmSO = SOGetterSetter.getSequenceDiagramSO(fullName(flowPO), flowPO);
                    TreeIterator<EObject> iterOldContent = oldSeqDgmSO.eAllContents();
                    TreeIterator<EObject> iterNewContent = newSeqDgmSO.eAllContents();
                    // SDTestFlowRefSO items are matched in order by call id, like the activity
                    // nodes above.
                    changed =
                        !isRelevantItemsListEqual(iterOldContent, iterNewContent, new RelevantItemFilter<EObject, SDTestFlowRefSO>(
                                SDTestFlowRefSO.class), SDTestFlowRefSOComparatorByCallID.INSTANCE);
                }
                break;
            default:
                // unknown implementation kind
                throw new IllegalStateException(String.format("Invalid ImplementedAsKind '%s' for TestFlow with id = %d",
                        flowPO.getImplementedAs(), IdUtilPO.asPO(flowPO)));
        }
        if (changed) {
            features.set(62);
        }
    }

    /**
     * Compares the calls of two compositions as unordered sets. Reordering alone marks no change,
     * but adding or removing a call, or changing a call's hash, does.
     */
    private static void setVirtualChangedFeatures(final XmTestCompositionPO oldCompositionPO,
            final XmTestCompositionPO newCompositionPO, BitSet features) {
        SOConverter soConverter = new SOConverter();
        boolean changed = false;
        CPCompositionSO oldCompositionSO =
            (CPCompositionSO) soConverter.deserializeSO(oldCompositionPO.getCompositionsSerialized(),
                    oldCompositionPO.getClass(), IdUtilPO.asVAL(oldCompositionPO), CPCompositionSO.class);

        // fall back to an empty composition if deserialization returns null
        oldCompositionSO = oldCompositionSO == null ? EmptySOFactory.getEmptyCPCompositionSO() : oldCompositionSO;
        // Both sides here are deserialized from the PO strings, and both fall back to an empty
        // composition. There is no namespace-prefix check as in the flow overloads.
        CPCompositionSO newCompositionSO =
            (CPCompositionSO) soConverter.deserializeSO(newCompositionPO.getCompositionsSerialized(),
                    newCompositionPO.getClass(), IdUtilPO.asVAL(newCompositionPO), CPCompositionSO.class);
        newCompositionSO = newCompositionSO == null ? EmptySOFactory.getEmptyCPCompositionSO() : newCompositionSO;
        TreeIterator<EObject> iterOldContent = oldCompositionSO.eAllContents();
        TreeIterator<EObject> iterNewContent = newCompositionSO.eAllContents();
        changed =
            !isRelevantItemsSetEqual(iterOldContent, iterNewContent, new RelevantItemFilter<EObject, CPCallSO>(
                    CPCallSO.class) {

                // Calls whose parameter set id IdUtil.isNull reports as null are skipped, so they
                // never affect the result.
                @Override
                public boolean isRelevant(EObject item) {
                    return super.isRelevant(item) && !IdUtil.isNull(((CPCallSO) item).getParameterSetId());
                }
            }, new Hasher<CPCallSO>() {

                @Override
                public int hashCode(CPCallSO call) {
                    // Standard 31-based combination in which a null field adds 0. For example, a
                    // call with all three ids null hashes to 31*(31*(31*1)) = 29791.
                    final int prime = 31;
                    int result = 1;
                    result = prime * result + ((call.getCallID() == null) ? 0 : call.getCallID().hashCode());
                    result = prime * result + ((call.getParameterSetId() == null) ? 0 : call.getParameterSetId().hashCode());
                    result = prime * result + ((call.getTestFlowId() == null) ? 0 : call.getTestFlowId().hashCode());
                    return result;
                }

            });

        if (changed) {
            features.set(62);
        }
    }

    /**
     * Single-PO composition variant. The old composition comes from the old value under id 5 and
     * the new one from SOGetterSetter; calls are filtered and hashed as in the two-PO overload.
     */
    private static void setVirtualChangedFeatures(final XmTestCompositionPO compositionPO, BitSet features) {
        String oldCompositionsImplSerialized =
            (String) compositionPO.getOldValue(FEATURE_ID_TEST_COMPOSITION_IMPL);
        SOConverter soConverter = new SOConverter();
        boolean changed = false;
        CPCompositionSO oldCompositionSO =
            (CPCompositionSO) soConverter.deserializeSO(oldCompositionsImplSerialized, compositionPO.getClass(),
                    IdUtilPO.asVAL(compositionPO), CPCompositionSO.class);

        // fall back to an empty composition if deserialization returns null
        oldCompositionSO = oldCompositionSO == null ? EmptySOFactory.getEmptyCPCompositionSO() : oldCompositionSO;
        // Only the old side gets the empty fallback; the new composition is used as SOGetterSetter
        // returns it.
        CPCompositionSO newCompositionSO = SOGetterSetter.getCompositionSO(fullName(compositionPO), compositionPO);
        TreeIterator<EObject> iterOldContent = oldCompositionSO.eAllContents();
        TreeIterator<EObject> iterNewContent = newCompositionSO.eAllContents();
        changed =
            !isRelevantItemsSetEqual(iterOldContent, iterNewContent, new RelevantItemFilter<EObject, CPCallSO>(
                    CPCallSO.class) {

                @Override
                public boolean isRelevant(EObject item) {
                    return super.isRelevant(item) && !IdUtil.isNull(((CPCallSO) item).getParameterSetId());
                }
            }, new Hasher<CPCallSO>() {

                @Override
                public int hashCode(CPCallSO call) {
                    final int prime = 31;
                    int result = 1;
                    result = prime * result + ((call.getCallID() == null) ? 0 : call.getCallID().hashCode());
                    result = prime * result + ((call.getParameterSetId() == null) ? 0 : call.getParameterSetId().hashCode());
                    result = prime * result + ((call.getTestFlowId() == null) ? 0 : call.getTestFlowId().hashCode());
                    return result;
                }

            });

        if (changed) {
            features.set(62);
        }
    }

    /**
     * Collects the hashes of the first sequence's relevant items. Every relevant item of the
     * second sequence must hit that set, and both counts must match; equality is by hash alone.
     * For example, A,B against B,A is equal; A,B against A gives counts 2 and 1; A,B against A,C
     * fails at C.
     */
    private static <T, C extends T> boolean isRelevantItemsSetEqual(final Iterator<T> iter1, final Iterator<T> iter2,
            final RelevantItemFilter<T, C> filter, final Hasher<C> hasher) {
        Set<Integer> relevantItems1 = new HashSet<Integer>();
        int size1 = 0;
        for (C item = proceedToRelevantItem(iter1, filter); item != null; item =
            proceedToRelevantItem(iter1, filter)) {
            relevantItems1.add(hasher.hashCode(item));
            // Counts items, not distinct hashes, so two calls with the same hash add 2 here but
            // make only one set entry.
            size1++;
        }
        int size2 = 0;
        for (C item = proceedToRelevantItem(iter2, filter); item != null; item =
            proceedToRelevantItem(iter2, filter)) {
            if (!relevantItems1.contains(hasher.hashCode(item))) {
                return false;
            }
            size2++;
        }
        return size1 == size2;
    }

    /**
     * Steps both iterators in lockstep and compares the n-th relevant item of each. The loop stops
     * at the first nonzero comparison or once the old sequence is exhausted. At that point the
     * comparator receives null for the old side and whatever the new side yields.
     */
    private static <T, C extends T> boolean isRelevantItemsListEqual(final Iterator<T> iter1,
            final Iterator<T> iter2, final RelevantItemFilter<T, C> filter, final Comparator<C> comparator) {
        C nextOldRelevantItem;
        do {
            nextOldRelevantItem = proceedToRelevantItem(iter1, filter);
            final C nextNewRelevantItem = proceedToRelevantItem(iter2, filter);
            // With old [c1,c2] and new [c1,c2], the third round passes null and null; the
            // comparator must return 0 there for the lists to count as equal.
            if (comparator.compare(nextOldRelevantItem, nextNewRelevantItem) != 0) {
                return false;
            }
        } while (nextOldRelevantItem != null);

        return true;
    }

    /**
     * Consumes items from the shared iterator up to and including the next relevant one, so each
     * call continues where the last one stopped. Returns null once the iterator is exhausted.
     */
    private static <T, C extends T> C proceedToRelevantItem(final Iterator<T> iter,
            final RelevantItemFilter<T, C> filter) {
        while (iter.hasNext()) {
            final T item = iter.next();
            if (filter.isRelevant(item)) {
                // The cast is unchecked, so the filter must accept only instances of C.
                @SuppressWarnings("unchecked")
                final C result = (C) item;

                return result;
            }
        }

        return null;
    }
}
