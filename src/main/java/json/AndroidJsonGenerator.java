package r7;

import android.util.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import z7.c_2;

/**
 * A JSON generator over android's JsonWriter, m (the names are the ones its callers use). Callers
 * may write to m directly around the values b writes, and flush it when done.
 */
public final class b_2 extends c_2 {
    public final JsonWriter m;

    public b_2(JsonWriter writer) {
        this.m = writer;
        // Lenient, so that a root value may be a string, number or boolean as well.
        writer.setLenient(true);
    }

    @Override
    public void b(boolean asJsonString, Object value) throws IOException {
        if (value == null) {
            m.nullValue();
        } else if (value instanceof CharSequence || value instanceof Character) {
            m.value(value.toString());
        } else if (value instanceof Enum) {
            m.value(((Enum<?>) value).name());
        } else if (value instanceof Number || value instanceof Boolean) {
            if (asJsonString) {
                m.value(value.toString());
            } else if (value instanceof Boolean) {
                m.value((Boolean) value);
            } else {
                m.value((Number) value);
            }
        } else if (value instanceof Map) {
            m.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    m.name(String.valueOf(entry.getKey()));
                    b(false, entry.getValue());
                }
            }
            m.endObject();
        } else if (value instanceof Iterable) {
            m.beginArray();
            for (Object element : (Iterable<?>) value) {
                b(false, element);
            }
            m.endArray();
        } else if (value.getClass().isArray()) {
            m.beginArray();
            int length = Array.getLength(value);
            for (int index = 0; index < length; index++) {
                b(false, Array.get(value, index));
            }
            m.endArray();
        } else {
            writeFields(value);
        }
    }

    /** Writes the object's instance fields (its own and its superclasses'), leaving out nulls. */
    private void writeFields(Object value) throws IOException {
        m.beginObject();
        for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
                if (fieldValue != null) {
                    m.name(field.getName());
                    b(false, fieldValue);
                }
            }
        }
        m.endObject();
    }
}
