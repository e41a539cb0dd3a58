/*
 * Declares the "gen" package's metadata for change log entries: a Relation class with a kind and a
 * target id, and a ChangeLogEntry class with seven text attributes and two containment lists of
 * relations. ChangeLogEntrySO and RelationSO pass these attribute and reference fields to eGet and
 * eSet. GenFactory adds typed create methods on top of the package.
 */
package de.vw.exam.server.data.design.so.gen;

import de.vw.exam.server.data.design.so.common.SOPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The meta data of the generator SOs: the change log entry's properties and its relations.
 */
public final class GenMeta {

    /** The package's factory. */
    public static final GenFactory FACTORY = new GenFactory();

    public static final EPackage PACKAGE = FACTORY.getEPackage();

    /**
     * Declared before CHANGE_LOG_ENTRY because the two containments below name RELATION as their
     * type, so it must already be assigned when they are built.
     */
    public static final EClass RELATION = FACTORY.addClass("Relation", RelationSO::new);
    static final EAttribute RELATION_KIND = FACTORY.addAttribute(RELATION, "relationKind");
    static final EAttribute TO_ELEMENT_ID = FACTORY.addAttribute(RELATION, "toElementId");

    public static final EClass CHANGE_LOG_ENTRY = FACTORY.addClass("ChangeLogEntry", ChangeLogEntrySO::new);
    static final EAttribute VERSION_PICKER_ID = FACTORY.addAttribute(CHANGE_LOG_ENTRY, "versionPickerId");
    static final EAttribute ELEMENT_KIND = FACTORY.addAttribute(CHANGE_LOG_ENTRY, "elementKind");
    static final EAttribute ELEMENT_UUID = FACTORY.addAttribute(CHANGE_LOG_ENTRY, "elementUUID");
    static final EAttribute ORIGINAL_NAME = FACTORY.addAttribute(CHANGE_LOG_ENTRY, "originalName");
    static final EAttribute PARENT_ELEMENT_ID = FACTORY.addAttribute(CHANGE_LOG_ENTRY, "parentElementId");
    static final EAttribute VERSION_FEATURES = FACTORY.addAttribute(CHANGE_LOG_ENTRY, "changedElementVersionFeatures");
    static final EAttribute DETAIL_FEATURES = FACTORY.addAttribute(CHANGE_LOG_ENTRY, "changedElementDetailFeatures");
    /**
     * Kept as fields, unlike the containments in CpMeta and SdMeta, because ChangeLogEntrySO reads
     * its relation lists through them.
     */
    static final EReference CREATED_RELATIONS = FACTORY.addContainment(CHANGE_LOG_ENTRY, "createdRelations", RELATION);
    static final EReference DELETED_RELATIONS = FACTORY.addContainment(CHANGE_LOG_ENTRY, "deletedRelations", RELATION);

    private GenMeta() {
        // only static members
    }

    /**
     * Makes the generator SOs.
     */
    public static class GenFactory extends SOPackage {

        GenFactory() {
            super("gen");
        }

        /**
         * The cast needs create to return a RelationSO; RELATION is the class that was added with
         * RelationSO::new.
         */
        public RelationSO createRelationSO() {
            return (RelationSO) create(RELATION);
        }

        public ChangeLogEntrySO createChangeLogEntrySO() {
            return (ChangeLogEntrySO) create(CHANGE_LOG_ENTRY);
        }
    }
}
