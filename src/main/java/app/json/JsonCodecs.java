/*
 * Provides the reading side of JSON mapping on top of Android's streaming JsonReader: each model
 * supplies a JsonCodec, readList runs one codec over every element of an array, and readRaw turns
 * any value into maps, lists and scalars by recursion. Both methods consume exactly one JSON value
 * and leave the reader at the next.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.FrameList;

/**
 * The JSON readers of this package: one codec per model, and the plain value reader they share.
 */
public final class JsonCodecs {

    /** Reads one value of its model from a JsonReader. */
    public interface JsonCodec<T> {
        T read(JsonReader reader) throws IOException;
    }

    private JsonCodecs() {}

    /**
     * Reads an array whose every element the codec reads, into a list that cannot be changed.
     */
    public static <T> FrameList<T> readList(JsonReader reader, JsonCodec<T> codec) throws IOException {
        List<T> elements = new ArrayList<>();
        // beginArray throws IllegalStateException if the next token is not an array, a JSON null
        // included; an empty array gives an empty FrameList.
        reader.beginArray();
        while (reader.hasNext()) elements.add(codec.read(reader));
        reader.endArray();
        return new FrameList<>(elements);
    }

    /**
     * Reads the next value as plain Java: an object as a Map in key order, an array as a List,
     * a number as a Long when it is integral and a Double otherwise, a boolean, a string or null.
     */
    public static Object readRaw(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) map.put(reader.nextName(), readRaw(reader));
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) list.add(readRaw(reader));
                reader.endArray();
                return list;
            case NUMBER:
                // nextString returns the number's text, so integral values keep full long
                // precision: 42 becomes Long 42, while 4.2, 1e3 and 9223372036854775808 fail
                // parseLong and become Doubles.
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
