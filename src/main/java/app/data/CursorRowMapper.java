/*
 * Converts query rows from the event store into destination objects, and reads the app's target
 * SDK level as a string. Two shared instances are exposed, and either one can serve as a row
 * function or as a version extractor.
 */
package app.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

import platform.LibraryVersions;

import priority.Priorities;

import store.SqliteEventStore;

import transport.DefaultDestination;
import transport.Destination;

public final class CursorRowMapper implements SqliteEventStore.RowFunction, LibraryVersions.Extractor {

    public static final CursorRowMapper ROW_MAPPER = new CursorRowMapper(1);
    public static final CursorRowMapper SDK_VERSION_READER = new CursorRowMapper(2);

    public CursorRowMapper(int i) {
    }

    /**
     * Walks the cursor from its current position to the end and builds one destination per row. It
     * reads columns 1, 2 and 3 and never reads column 0, so callers must select columns in that
     * order. An empty cursor gives an empty list.
     */
    @Override
    public Object mapRows(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            Destination.Builder builder = Destination.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column leaves extras null; otherwise the text is Base64-decoded with the
            // default flags.
            byte[] extras = string == null ? null : Base64.decode(string, 0);
            // This cast relies on Destination.builder() returning the default builder, because
            // extras can only be set through that class's field.
            DefaultDestination.Builder destinationBuilder = (DefaultDestination.Builder) builder;
            destinationBuilder.extras = extras;
            arrayList.add(destinationBuilder.build());
        }
        return arrayList;
    }

    @Override
    public String readTargetSdk(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns the target SDK number as text, for example "33", or an empty string when the
        // context has no application info.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
