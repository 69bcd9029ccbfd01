/*
 * Wraps the stream in a charset-aware writer and a lenient AndroidJsonGenerator; the caller keeps
 * the stream and must flush the generator's writer before the buffered output reaches it.
 */
package json;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import android.util.JsonWriter;

/**
 * Makes JSON generators: createJsonGenerator writes JSON to a stream in the given charset, through
 * android's JsonWriter.
 */
public class JsonGeneratorFactory {
    public AndroidJsonGenerator createJsonGenerator(OutputStream stream, Charset charset) {
        return new AndroidJsonGenerator(new JsonWriter(new OutputStreamWriter(stream, charset)));
    }
}
