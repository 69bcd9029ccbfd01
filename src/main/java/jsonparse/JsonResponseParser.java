/*
 * Converts a JSON object and its parse context into a ParsedResponse, letting JSONException
 * propagate.
 */
package jsonparse;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonResponseParser {
    ParsedResponse parseResponse(ParseContext context,
                                 JSONObject jsonObject) throws JSONException;
}
