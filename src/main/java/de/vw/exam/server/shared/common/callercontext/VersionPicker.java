package de.vw.exam.server.shared.common.callercontext;

/**
 * Picks the versions of a domain's elements that a caller sees; a writable picker also takes the
 * caller's changes, in its target branch.
 */
public class VersionPicker {

    private final Long id;
    private final Long domainId;
    private final int targetBranchId;
    private final boolean writable;

    public VersionPicker(Long id, Long domainId, int targetBranchId, boolean writable) {
        this.id = id;
        this.domainId = domainId;
        this.targetBranchId = targetBranchId;
        this.writable = writable;
    }

    public Long getId() {
        return id;
    }

    public Long getDomainId() {
        return domainId;
    }

    public int getTargetBranchId() {
        return targetBranchId;
    }

    public boolean isWritable() {
        return writable;
    }
}
