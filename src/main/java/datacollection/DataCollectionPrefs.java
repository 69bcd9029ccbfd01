/*
 * Decides once, at construction, whether data collection is enabled: a value stored in a per-key
 * preferences file wins, then a manifest meta-data flag, and true is used when neither has a
 * value. The result lives in a mutable field next to the context, preferences and event publisher.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import events.EventPublisher;

public class DataCollectionPrefs {
    public final SharedPreferences prefs;
    public final Context context;
    public boolean dataCollectionEnabled;
    public final EventPublisher listener;

    public DataCollectionPrefs(
            Context context,
            final String persistenceKey,
            final EventPublisher listener) {

        // Use device-protected storage so the preferences are readable before the user unlocks.
        if (Build.VERSION.SDK_INT >= 24) {
            context = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.context = context;

        // Each persistenceKey gets its own file; for example, key "abc" opens
        // "com.google.firebase.common.prefs:abc".
        prefs =
                context.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + persistenceKey,
                        Context.MODE_PRIVATE);

        this.listener = listener;

        // contains() is checked first because getBoolean alone cannot tell a stored false from a
        // missing key; the true passed to getBoolean is never used.
        dataCollectionEnabled = prefs.contains("firebase_data_collection_default_enabled")
                ? prefs.getBoolean("firebase_data_collection_default_enabled", true)
                : retrieveDeprecatedDataCollectionProperty();
    }

    /**
     * Reads the manifest flag of the same name; a missing package manager, application info,
     * meta-data or key, or an unknown package name, all give true.
     */
    private boolean retrieveDeprecatedDataCollectionProperty() {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo ai =
                        packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null
                        && ai.metaData != null
                        && ai.metaData.containsKey("firebase_data_collection_default_enabled")) {
                    return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException undocumented) {
        }
        // Default to true.
        return true;
    }
}
