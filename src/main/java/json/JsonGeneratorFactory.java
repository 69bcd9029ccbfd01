package z7;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import android.util.JsonWriter;

/**
 * Makes JSON generators (the names are the ones its callers use): a writes JSON to a stream in the
 * given charset, through android's JsonWriter.
 */
public class b_2 {
    public c_2 a(OutputStream stream, Charset charset) {
        return new r7.b_2(new JsonWriter(new OutputStreamWriter(stream, charset)));
    }
}
