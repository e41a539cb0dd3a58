/*
 * Maps one change log entry to a row of table XMCHANGELOGENTRY: the element id with its branch and
 * version, the change kind, the causing user, a processing state, a transaction timestamp, and the
 * entry's properties as serialized text in the LOB column PROPERTIESSER. The accessors only read
 * and write the fields, and toString gives the short form that the example prints.
 */
package de.vw.exam.server.data.design.po.generatordata;

import de.vw.exam.server.data.design.po.types.XmChangeKind;
import de.vw.exam.server.data.design.po.types.XmProcessingState;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * A change log entry: what changed of an element version, for one picker.
 */
@Entity
@Table(name = "XMCHANGELOGENTRY")
public class XmChangeLogEntryPO {

    /**
     * The key has no generation annotation, so setId must be called with a value before the entity
     * is persisted.
     */
    @Id
    private long id;
    private long elementId;
    private int branchId;
    private int versionId;
    /**
     * Stored as the constant's name, so reordering XmChangeKind keeps stored rows readable but
     * renaming a constant does not.
     */
    @Enumerated(EnumType.STRING)
    private XmChangeKind changeKind;
    private String causingUser;
    /**
     * Also stored by name, the same as the change kind.
     */
    @Enumerated(EnumType.STRING)
    private XmProcessingState status;
    private long transactionTimestamp;
    /** The serialized ChangeLogEntrySO. */
    @Lob
    @Column(name = "PROPERTIESSER")
    private String propertiesSerialized;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getElementId() {
        return elementId;
    }

    public void setElementId(long elementId) {
        this.elementId = elementId;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public XmChangeKind getChangeKind() {
        return changeKind;
    }

    public void setChangeKind(XmChangeKind changeKind) {
        this.changeKind = changeKind;
    }

    public String getCausingUser() {
        return causingUser;
    }

    public void setCausingUser(String causingUser) {
        this.causingUser = causingUser;
    }

    public XmProcessingState getStatus() {
        return status;
    }

    public void setStatus(XmProcessingState status) {
        this.status = status;
    }

    public long getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(long transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getPropertiesSerialized() {
        return propertiesSerialized;
    }

    public void setPropertiesSerialized(String propertiesSerialized) {
        this.propertiesSerialized = propertiesSerialized;
    }

    @Override
    public String toString() {
        // Shortens the ids to e, b and v, and appends the whole serialized properties text, which
        // can make the line long.
        return "XmChangeLogEntryPO [id=" + id + ", e=" + elementId + ", b=" + branchId + ", v=" + versionId + ", "
                + changeKind + ", " + status + ", by " + causingUser + " at " + transactionTimestamp + ", "
                + propertiesSerialized + "]";
    }
}
