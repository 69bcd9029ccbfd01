/*
 * Walks a Java value recursively and writes it through a JsonWriter. serialize picks a JSON shape
 * from the runtime type, recurses into map values and into collection and array elements, and
 * falls back to writeFields for anything else. Nested values always get asJsonString false, so
 * only a top-level number or boolean can be quoted. Null map values and null fields are skipped,
 * while null array and iterable elements are written as null.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * A JSON generator over android's JsonWriter. Callers may write to its writer directly around the
 * values serialize writes, and flush it when done.
 */
public final class AndroidJsonGenerator extends JsonGenerator {
    public final JsonWriter writer;

    public AndroidJsonGenerator(JsonWriter writer) {
        this.writer = writer;
        // Lenient, so that a root value may be a string, number or boolean as well.
        writer.setLenient(true);
    }

    @Override
    public void serialize(boolean asJsonString, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof CharSequence || value instanceof Character) {
            writer.value(value.toString());
        } else if (value instanceof Enum) {
            writer.value(((Enum<?>) value).name());
        } else if (value instanceof Number || value instanceof Boolean) {
            if (asJsonString) {
                writer.value(value.toString());
            } else if (value instanceof Boolean) {
                writer.value((Boolean) value);
            } else {
                writer.value((Number) value);
            }
        } else if (value instanceof Map) {
            // Keys are written with String.valueOf, so a key that is not a string uses its
            // toString.
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    writer.name(String.valueOf(entry.getKey()));
                    serialize(false, entry.getValue());
                }
            }
            writer.endObject();
        } else if (value instanceof Iterable) {
            writer.beginArray();
            for (Object element : (Iterable<?>) value) {
                serialize(false, element);
            }
            writer.endArray();
        } else if (value.getClass().isArray()) {
            writer.beginArray();
            // java.lang.reflect.Array also handles primitive arrays, boxing each element before
            // the recursive call.
            int length = Array.getLength(value);
            for (int index = 0; index < length; index++) {
                serialize(false, Array.get(value, index));
            }
            writer.endArray();
        } else {
            writeFields(value);
        }
    }

    /** Writes the object's instance fields (its own and its superclasses'), leaving out nulls. */
    private void writeFields(Object value) throws IOException {
        writer.beginObject();
        // Walks from the runtime class up through its superclasses and stops before Object, so the
        // subclass's own fields are written before inherited ones.
        for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Skips static and transient fields, as well as synthetic ones, which the source
                // does not declare.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // Private fields need setAccessible before get can read them.
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    // Wrapped as an IOException so that reflection failures surface through
                    // serialize's declared exception.
                    throw new IOException(e);
                }
                if (fieldValue != null) {
                    writer.name(field.getName());
                    serialize(false, fieldValue);
                }
            }
        }
        writer.endObject();
    }
}
