package app.version;

/**
 * Class cast failure with a detail message.
 */
public class CastFailure extends ClassCastException {

    /**
     * Carries only a message, with no cause attached.
     */
    public CastFailure(String message) {
        super(message);
    }

}
