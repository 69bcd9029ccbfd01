/*
 * Turns one JSON object into a file model. read walks the object's members, keeps the filename
 * string and the Base64-decoded contents bytes, and skips other members. It then checks that both
 * were present before building the model. The class also serves as a Volley error listener that
 * writes the failure message to the debug log. Two shared instances exist, and the constructor
 * argument has no effect.
 */
package app.json;

import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import model.AutoValue_FileModel;

// Reads a file entry ("filename" plus Base64 "contents") from JSON and logs read failures.
public final class FileEntryAdapter implements JsonCodecs.JsonCodec<Object>, Response.ErrorListener {
    public static final FileEntryAdapter INSTANCE = new FileEntryAdapter(0);
    public static final FileEntryAdapter ALT_INSTANCE = new FileEntryAdapter(1);

    // The argument is not used.
    public FileEntryAdapter(int kind) {}

    @Override
    public void onErrorResponse(VolleyError failure) {
        // String concatenation prints a null message as the text null instead of throwing.
        Log.d("Error ", "" + failure.getMessage());
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // The reader must sit at an object's start, and endObject later leaves it just past this
        // value.
        reader.beginObject();
        String filename = null;
        byte[] contents = null;

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "filename":
                    filename = reader.nextString();
                    filename = Objects.requireNonNull(filename, "Null filename");
                    break;
                case "contents":
                    // A value that is not valid Base64 makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    contents = Objects.requireNonNull(contents, "Null contents");
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Each missing name adds a leading space, so an object with neither key gives "Missing
        // required properties: filename contents".
        String missing = "";
        if (filename == null) missing = missing + " filename";
        if (contents == null) missing = missing + " contents";
        if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
        return new AutoValue_FileModel(filename, contents);
    }
}
