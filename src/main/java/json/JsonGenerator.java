package json;

import java.io.IOException;

/**
 * Writes Java values as JSON.
 */
public abstract class JsonGenerator {
    /**
     * Writes one value: a map as an object, a collection or array as an array, a number, boolean,
     * string, character or enum as itself (an enum by its name), null as null; any other object as
     * an object of its fields. With asJsonString a number or boolean is written as a JSON string.
     */
    public abstract void serialize(boolean asJsonString, Object value) throws IOException;
}
