package app.json;

import android.util.JsonReader;
import android.util.Log;

import java.io.IOException;

import com.android.volley.VolleyError;
import com.android.volley.Response;

// Reads a raw JSON value and logs read failures that carry a message.
public final class RawValueAdapter implements JsonCodecs.JsonCodec<Object>, Response.ErrorListener {
    public static final RawValueAdapter INSTANCE = new RawValueAdapter(1);

    /**
     * Failures without a message are not logged.
     */
    @Override
    public void onErrorResponse(VolleyError failure) {
        if (failure.getMessage() != null) Log.d("Error ", failure.getMessage() != null ? failure.getMessage() : "");
    }

    // The argument is not used.
    public RawValueAdapter(int kind) {}

    /**
     * Returns whatever JsonCodecs.readRaw gives for the next value.
     */
    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonCodecs.readRaw(reader);
    }
}
