package jsonbody;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import z7.b_2;
import z7.c_2;

public class JsonRequestBody extends w7.a_2 {

    public final b_2 writerFactory;
    public final Object rootObject;
    /**
     * When set, the root value becomes the single member of an enclosing object, so the name
     * "user" gives {"user": ...}.
     */
    public String objectName;

    public JsonRequestBody(b_2 writerFactory,
                           Object rootObject) {
        super("application/json; charset=UTF-8");
        this.writerFactory = Objects.requireNonNull(writerFactory);
        this.rootObject = rootObject;
    }

    @Override
    public void b(
            OutputStream stream) throws IOException {
        // Output is flushed at the end, but the stream is never closed here.
        c_2 valueWriter = writerFactory.a(stream, e());

        // The writer is expected to be the stream-backed implementation exposing its JsonWriter.
        if(objectName != null) {
            ((r7.b_2) valueWriter).m.beginObject();
            ((r7.b_2) valueWriter).m.name(objectName);
        }
        valueWriter.b(false, rootObject);
        if(objectName != null) {
            ((r7.b_2) valueWriter).m.endObject();
        }
        ((r7.b_2) valueWriter).m.flush();
    }
}
