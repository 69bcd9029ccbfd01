package delegate;

/**
 * A trace handed out by an EventSink.
 */
public interface TraceHandle {
}
