/*
 * Parses the whole reader as one JSON object with Gson's JsonParser. A root that is not an object
 * throws from getAsJsonObject, and a wait that is neither a number nor a numeric string throws
 * from getAsLong; JSON null counts as absent.
 */
package logs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

/**
 * Reads the backend's JSON answer, {"nextRequestWaitMillis": n}; n may be a number or a string
 * and is 0 when absent.
 */
public final class ResponseParser {

    private ResponseParser() {
    }

    public static ParsedResponse parse(Reader reader) {
        JsonObject response = JsonParser.parseReader(reader).getAsJsonObject();
        JsonElement wait = response.get("nextRequestWaitMillis");
        return new ParsedResponse(wait == null || wait.isJsonNull() ? 0L : wait.getAsLong());
    }
}
