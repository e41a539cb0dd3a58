package de.vw.exam.shared.common.constants;

/**
 * Constants of displayed texts.
 */
public final class DisplayTextConstants {

    /** Encloses a literal id in a default value, one character on each side. */
    public static final String LINK_TAG_STRING = "#";

    private DisplayTextConstants() {
        // only constants
    }
}
