package z7;

import java.io.IOException;

/**
 * Writes Java values as JSON (the names are the ones its callers use).
 */
public abstract class c_2 {
    /**
     * Writes one value: a map as an object, a collection or array as an array, a number, boolean,
     * string, character or enum as itself (an enum by its name), null as null; any other object as
     * an object of its fields. With asJsonString a number or boolean is written as a JSON string.
     */
    public abstract void b(boolean asJsonString, Object value) throws IOException;
}
