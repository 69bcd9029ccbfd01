package formats;

/**
 * The name of the encoding an event payload is written in.
 */
public final class PayloadEncoding {
    public final String name;

    private PayloadEncoding(String name) {
        this.name = name;
    }

    public static PayloadEncoding of(String name) {
        return new PayloadEncoding(name);
    }
}
