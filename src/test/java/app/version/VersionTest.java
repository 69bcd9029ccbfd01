/*
 * Checks Version: its code packs the three components into one int, ordering and equality agree
 * with the components, and components outside 0 to 255 are refused with a message naming them.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class VersionTest {

    @Test
    public void versionPacksItsComponentsAndOrdersByThem() {
        // 1.6.10 packs as (1 << 16) + (6 << 8) + 10 = 65536 + 1536 + 10 = 67082.
        assertEquals(67082, Version.CURRENT.code);
        assertEquals("1.6.10", Version.CURRENT.toString());
        assertTrue(new Version(1, 6, 10).compareTo(new Version(1, 7, 0)) < 0);
        // Packed, 2.0.0 is 131072 and 1.255.255 is 131071. A higher major still wins against the
        // largest possible lower components.
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertEquals(0, Version.CURRENT.compareTo(new Version(1, 6, 10)));
        assertEquals(Version.CURRENT, new Version(1, 6, 10));
        assertNotEquals(new Version(1, 6, 10), new Version(1, 6, 11));
    }

    @Test
    public void componentsOutsideZeroTo255AreRefused() {
        try {
            new Version(256, 0, 0);
            fail("accepted 256.0.0");
        } catch (IllegalArgumentException expected) {
            assertEquals("Version components are out of range: 256.0.0", expected.getMessage());
        }
        // With every component capped at 255, each fits in 8 bits and the largest version packs to
        // 16777215.
        assertEquals((255 << 16) + (255 << 8) + 255, new Version(255, 255, 255).code);
    }
}
