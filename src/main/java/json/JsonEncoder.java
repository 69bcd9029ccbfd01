/*
 * Converts the whole value to a String with one Gson instance first, then writes and flushes it,
 * so a conversion failure leaves the writer untouched.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import encoding.EncodeException;
import encoding.Encoder;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a value's fields as JSON and flushes the writer, so the whole body has reached the
 * underlying stream when encode returns.
 */
public final class JsonEncoder implements Encoder {
    private final Gson gson = new Gson();

    @Override
    public void encode(Object value, Writer writer) throws IOException {
        String json;
        try {
            json = gson.toJson(value);
        } catch (JsonParseException | IllegalArgumentException e) {
            // Rethrown unchecked with the value's class name, since encode may declare only
            // IOException.
            throw new EncodeException("Couldn't encode " + value.getClass().getName(), e);
        }
        writer.write(json);
        writer.flush();
    }
}
