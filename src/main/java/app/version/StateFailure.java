package app.version;

/**
 * Runtime failure with a detail message.
 */
public final class StateFailure extends RuntimeException {

    /**
     * Carries only a message, with no cause attached.
     */
    public StateFailure(String message) {
        super(message);
    }
}
