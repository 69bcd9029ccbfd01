/*
 * Interface only: a caller asks isEnabled, isAllowed or isBlocked about a trace name, gets a
 * TraceHandle with getTrace, and passes events, long properties and boolean flags through the
 * remaining methods.
 */
package delegate;

/**
 * Receives traces, events and properties.
 */
public interface EventSink {
    boolean isEnabled(String traceName);

    TraceHandle getTrace(String traceName);

    void recordEvent(String traceName, int traceKey, String category, int priority, long threadId,
            long utcOffsetSeconds, boolean isSpan, int argMask, String serializedArgs, String otherData);

    void logEvent(String category, String action, String label, String data, String otherData,
            int priority, String key);

    void setLongProperty(String propName, String traceName, long value);

    void setFlag(String flagName, String tag, String owner, boolean value);

    boolean isAllowed(String traceName);

    boolean isBlocked(String traceName);
}
