/*
 * A holder that cannot be instantiated, for the Extractor interface that reads a version string
 * from a context.
 */
package platform;

/**
 * Version facts read from the platform for the library version report.
 */
public final class LibraryVersions {

    private LibraryVersions() {
    }

    /**
     * Reads one version value from a Context.
     */
    public interface Extractor {
        String readTargetSdk(Object context);
    }
}
