/*
 * Value holder filled by ResponseParser; a zero wait also stands for an absent field.
 */
package logs;

/**
 * The backend's answer to an upload: how long to wait before the next one.
 */
public final class ParsedResponse {
    public final long waitMillis;

    public ParsedResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }
}
