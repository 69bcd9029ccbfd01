/*
 * Turns one JSON object into a thread model. read walks the object's members, collecting the name
 * string, the integer importance and a frame list read through JsonCodecs.readList with
 * FrameAdapter.INSTANCE, and skips any other key. After the closing brace, it reports all absent
 * fields in one IllegalStateException before building the model. The class also serves as a Volley
 * error listener that logs the failure message, or an empty string if there is none, at debug
 * level. The constructor argument changes nothing.
 */
package app.json;

import android.util.JsonReader;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import parsers.FrameAdapter;

import model.AutoValue_ThreadModel;
import model.FrameList;

// Reads a thread entry (name, importance and frames) from JSON and logs read failures.
public final class ThreadInfoAdapter implements JsonCodecs.JsonCodec<Object>, Response.ErrorListener {
    public static final ThreadInfoAdapter INSTANCE = new ThreadInfoAdapter(0);
    public static final ThreadInfoAdapter ALT_INSTANCE = new ThreadInfoAdapter(1);

    // The argument is not used.
    public ThreadInfoAdapter(int kind) {}

    @Override
    public void onErrorResponse(VolleyError failure) {
        Log.d("Error ", failure.getMessage() != null ? failure.getMessage() : "");
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        reader.beginObject();
        String name = null;
        // Boxed so that a missing key stays null and can be told apart from an importance of 0.
        Integer importance = null;
        FrameList frames = null;

        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            String nameVal = reader.nextName();
            switch (nameVal) {
                case "frames":
                    frames = JsonCodecs.readList(reader, FrameAdapter.INSTANCE);
                    break;
                case "importance":
                    importance = reader.nextInt();
                    break;
                case "name":
                    name = reader.nextString();
                    name = Objects.requireNonNull(name, "Null name");
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // An object holding only name yields "Missing required properties: importance frames".
        String missing = "";
        if (name == null) missing = missing + " name";
        if (importance == null) missing = missing + " importance";
        if (frames == null) missing = missing + " frames";
        if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
        return new AutoValue_ThreadModel(name, importance, frames);
    }
}
