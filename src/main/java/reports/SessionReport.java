/*
 * Holds one session id, set once at construction and read back through getSessionId.
 */
package reports;

/**
 * A crash report together with the id of the session it belongs to.
 */
public final class SessionReport {
    private final String sessionId;

    public SessionReport(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
