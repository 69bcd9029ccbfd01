package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class VersionTest {

    @Test
    public void versionPacksItsComponentsAndOrdersByThem() {
        assertEquals(67082, Version.CURRENT.code);
        assertEquals("1.6.10", Version.CURRENT.toString());
        assertTrue(new Version(1, 6, 10).compareTo(new Version(1, 7, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertEquals(0, Version.CURRENT.compareTo(new Version(1, 6, 10)));
        assertEquals(Version.CURRENT, new Version(1, 6, 10));
        assertNotEquals(new Version(1, 6, 10), new Version(1, 6, 11));
    }

    @Test
    public void componentsOutsideZeroTo255AreRefused() {
        for (int[] parts : new int[][]{{256, 0, 0}, {1, -1, 0}, {1, 0, 256}}) {
            try {
                new Version(parts[0], parts[1], parts[2]);
                fail("accepted " + parts[0] + "." + parts[1] + "." + parts[2]);
            } catch (IllegalArgumentException expected) {
                assertEquals("Version components are out of range: " + parts[0] + "." + parts[1] + "." + parts[2],
                        expected.getMessage());
            }
        }
        assertEquals((255 << 16) + (255 << 8) + 255, new Version(255, 255, 255).code);
    }

    @Test
    public void resultUnitAndFailuresBehaveAsKotlinsOwn() {
        IllegalStateException cause = new IllegalStateException("boom");
        assertSame(cause, Result.exceptionOrNull(new Result.Failure(cause)));
        assertNull(Result.exceptionOrNull("a value"));
        assertEquals(new Result.Failure(cause), new Result.Failure(cause));
        assertEquals("Failure(java.lang.IllegalStateException: boom)", new Result.Failure(cause).toString());
        assertEquals("kotlin.Unit", Unit.INSTANCE.toString());
        ClassCastException cast = new CastFailure("not a Version");
        RuntimeException state = new StateFailure("not ready");
        assertEquals("not a Version", cast.getMessage());
        assertEquals("not ready", state.getMessage());
    }
}
