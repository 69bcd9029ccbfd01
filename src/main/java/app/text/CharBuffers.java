package app.text;

/**
 * Each thread gets its own 1024-char array, created on first use and reused after that.
 */
public final class CharBuffers {

    // Per-thread scratch buffer of 1024 chars
    public static final ThreadLocal<char[]> charBuffer = new ThreadLocal<>() {
        @Override public char[] initialValue() { return new char[1024]; }
    };

}
