/*
 * Builds an element version's display name from four values fixed at construction. SOGetterSetter
 * puts this name in its message when an SO can't be read.
 */
package de.vw.exam.server.shared.common;

/**
 * Names an element version by its kind and ids, e.g. "TEST_CASE 42 (branch 1, version 3)".
 */
public class FullNameStringFetcher implements IFullNameFetcher {

    private final String kindName;
    private final long elementId;
    private final int branchId;
    private final int versionId;

    public FullNameStringFetcher(String kindName, long elementId, int branchId, int versionId) {
        this.kindName = kindName;
        this.elementId = elementId;
        this.branchId = branchId;
        this.versionId = versionId;
    }

    @Override
    public String fullName() {
        // Plain concatenation: a null kindName prints as "null", and negative ids keep their sign.
        return kindName + " " + elementId + " (branch " + branchId + ", version " + versionId + ")";
    }
}
