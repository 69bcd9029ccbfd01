package app.version;

/**
 * Represents the absence of a meaningful value.
 */
public final class Unit {

    /** Singleton instance. */
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        // Every instance prints the same fixed text.
        return "kotlin.Unit";
    }
}
