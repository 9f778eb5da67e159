package com.raldalio.cranns_ble.util.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldalio.cranns_ble.AppTestCase;

import org.junit.Test;

/** MACs come with or without colons, spaces, NULs and in either case. */
public class ToolsTest extends AppTestCase {
    private final Tools tools = Tools.INSTANCE;

    @Test
    public void macsAreFormattedFromAnyFormOf12HexDigits() {
        assertEquals("C0:FF:EE:00:00:01", tools.getFormattedMacWithColon("c0 ff:ee\u000000 0001"));
        assertEquals("C0FFEE000001", tools.getFormattedMacWithNoColon("c0:ff:ee:00:00:01"));
        assertNull(tools.getFormattedMacWithColon("C0:FF:EE:00:00"));
        assertNull(tools.getFormattedMacWithNoColon("C0:FF:EE:00:00:01:02"));
        assertNull(tools.getFormattedMacWithColon(null));
    }

    @Test
    public void macsAreComparedAfterFormatting() {
        assertTrue(tools.compareMacAddress("c0:ff:ee:00:00:01", "C0FFEE000001"));
        assertFalse(tools.compareMacAddress("C0:FF:EE:00:00:01", "C0:FF:EE:00:00:02"));
        assertFalse("malformed MACs never match", tools.compareMacAddress("C0:FF", "C0:FF"));
        assertFalse(tools.compareMacAddress(null, null));
    }
}
