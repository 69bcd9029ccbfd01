/*
 * Shared Parse callback that only logs: the fetched object's creation time on success, or the
 * exception text on failure.
 */
package app.photos;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class ServerTimeCallback implements GetCallback<ParseObject> {
    public static final ServerTimeCallback INSTANCE = new ServerTimeCallback();

    @Override
    public final void done(ParseObject parseObject, ParseException exception) {
        int ignored = PhotosFragment.ZERO;
        if (exception == null) {
            // Date.toString uses its fixed default format in the device time zone.
            Log.d("server time", parseObject.getCreatedAt().toString());
        } else {
            Log.d("Error:", exception.toString());
        }
    }
}
