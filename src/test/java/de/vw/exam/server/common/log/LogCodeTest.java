/*
 * Checks that log codes are either given explicitly or counted on from the previous code in
 * declaration order.
 */
package de.vw.exam.server.common.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogCodeTest {

    @Test
    public void codesAreExplicitOrCountedOn() {
        assertEquals("ECO0000", LogCode.DBG.code());
        assertEquals("ECO0001", LogCode.TIME.code());
        // ECO0100 starts a new run, so the following constants count on from it.
        assertEquals("ECO0100", LogCode.BASE_ENTITYMANAGER.code());
        assertEquals("ECO0101", LogCode.WARN_NO_MODEL_IN_JNDI_AVAILABLE.code());
        assertEquals("ECO0104", LogCode.JOB_INFO.code());
    }
}
