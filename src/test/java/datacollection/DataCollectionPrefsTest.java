/*
 * Checks where DataCollectionPrefs gets its dataCollectionEnabled flag. Each new instance reads
 * the flag again, so between constructions the test changes the manifest meta-data through
 * Robolectric's package manager shadow, or a prefs file, and then asserts the result. The steps
 * must run in this order. Meta-data set by one step stays for the next ones, and the value
 * committed to the "app" prefs file stays for the last two checks.
 */
package datacollection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> published = new ArrayList<>();

    /**
     * Null removes the whole meta-data Bundle, while true or false sets just the one key. Each
     * call therefore replaces what an earlier call left rather than adding to it.
     */
    private void setManifestFlag(Boolean enabled) {
        Bundle metaData = enabled == null ? null : new Bundle();
        if (enabled != null) metaData.putBoolean("firebase_data_collection_default_enabled", enabled);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    @Test
    public void flagComesFromItsPrefsFileElseManifestMetaDataElseTrue() {
        assertTrue(new DataCollectionPrefs(context, "app", published::add).dataCollectionEnabled); // no such key
        setManifestFlag(null);
        assertTrue(new DataCollectionPrefs(context, "app", published::add).dataCollectionEnabled);
        setManifestFlag(false);
        assertFalse(new DataCollectionPrefs(context, "app", published::add).dataCollectionEnabled);
        setManifestFlag(true);
        assertTrue(new DataCollectionPrefs(context, "app", published::add).dataCollectionEnabled);
        new DataCollectionPrefs(context, "app", published::add).prefs.edit()
                .putBoolean("firebase_data_collection_default_enabled", false).commit();
        // The committed prefs value wins over the manifest's true.
        assertFalse(new DataCollectionPrefs(context, "app", published::add).dataCollectionEnabled);
        // A different name reads a different prefs file, so it falls back to the manifest's true.
        assertTrue(new DataCollectionPrefs(context, "other", published::add).dataCollectionEnabled);
    }
}
