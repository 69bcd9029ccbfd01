/*
 * Confirms that Robolectric starts the manifest's PmoreApplication and that Parse queries made
 * right after it go to the seeded backend, by counting visible News rows and reading the newest
 * accepted photo's credit.
 */
package com.velvovio.pmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the Application from the manifest sets up Parse, which reaches the seeded backend. */
@RunWith(RobolectricTestRunner.class)
public class PmoreApplicationTest {

    @Test
    public void applicationConnectsParseToTheSeededBackend() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PmoreApplication);
        // count() and getFirst() block until the backend answers, so the values can be asserted on
        // the next line without waiting.
        int visible = ParseQuery.getQuery("News").whereEqualTo("Visible", true).count();
        assertEquals(13, visible);
        ParseObject newest = ParseQuery.getQuery("PhotosURL").whereEqualTo("Accept", true)
                .orderByDescending("createdAt").getFirst();
        assertEquals("Photo by Fan 60", newest.getString("credit"));
    }
}
