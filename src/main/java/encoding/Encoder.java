/*
 * One-method contract; JsonEncoder implements it by writing Gson output and flushing.
 */
package encoding;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a value to a Writer in the encoder's format.
 */
public interface Encoder {
    void encode(Object value, Writer writer) throws IOException;
}
