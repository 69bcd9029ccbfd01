/*
 * Serializes one root object as a JSON request body through a generator made by the injected
 * factory, writing straight into the given stream.
 */
package jsonbody;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import json.AndroidJsonGenerator;
import json.JsonGeneratorFactory;

public class JsonRequestBody extends HttpRequestBody {

    public final JsonGeneratorFactory writerFactory;
    public final Object rootObject;
    /**
     * When non-null, the output is wrapped as a single-key object {objectName: root}. It must be
     * set before writeTo.
     */
    public String objectName;

    public JsonRequestBody(JsonGeneratorFactory writerFactory,
                           Object rootObject) {
        super("application/json; charset=UTF-8");
        this.writerFactory = Objects.requireNonNull(writerFactory);
        this.rootObject = rootObject;
    }

    @Override
    public void writeTo(
            OutputStream stream) throws IOException {
        AndroidJsonGenerator generator = writerFactory.createJsonGenerator(stream, getCharset());

        if(objectName != null) {
            generator.writer.beginObject();
            generator.writer.name(objectName);
        }
        generator.serialize(false, rootObject);
        if(objectName != null) {
            generator.writer.endObject();
        }
        // Flushes buffered JSON to the stream but leaves the stream open.
        generator.writer.flush();
    }
}
