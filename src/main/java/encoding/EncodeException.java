/*
 * Unchecked, so encoding failures can pass through Encoder's signature, which declares only
 * IOException.
 */
package encoding;

/**
 * A value could not be encoded.
 */
public class EncodeException extends RuntimeException {
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
