/*
 * Each method asks the provider again on every call, so a sink that appears later is used from
 * that call onward. While the provider yields null, queries answer enabled, allowed and not
 * blocked, getTrace returns a shared empty handle, and recording calls do nothing.
 */
package delegate;

import inject.Provider;

/**
 * Forwards every call to the EventSink supplied by the provider, falling back
 * to default results while none is available.
 */
public final class DelegatingEventSink implements EventSink {
    public static final class NoOpTraceHandle implements TraceHandle {}
    /**
     * One shared, stateless instance, so every caller gets the same object whenever no sink
     * exists.
     */
    public static final TraceHandle EMPTY = new NoOpTraceHandle();

    /**
     * Never cached here; provider.get() runs once per forwarded call.
     */
    public final Provider<EventSink> provider;

    public DelegatingEventSink(Provider<EventSink> provider) {
        this.provider = provider;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled(final String traceName) {
        // With no sink, every trace counts as enabled.
        final EventSink eventSink = provider.get();
        return (eventSink != null) ? eventSink.isEnabled(traceName) : true;
    }

    /** {@inheritDoc} */
    @Override
    public TraceHandle getTrace(final String traceName) {
        final EventSink eventSink = provider.get();
        // Callers get a non-null handle when no sink exists; a present sink's result is passed
        // through unchanged.
        return (eventSink != null) ? eventSink.getTrace(traceName) : EMPTY;
    }

    /** {@inheritDoc} */
    @Override
    public void recordEvent(
            final String traceName,
            final int traceKey,
            final String category,
            final int priority,
            final long threadId,
            final long utcOffsetSeconds,
            final boolean isSpan,
            final int argMask,
            final String serializedArgs,
            final String otherData) {

        // The sink is read into a local once, so the null check and the call use the same instance
        // even if the provider's answer changes in between.
        final EventSink eventSink = provider.get();
        if (eventSink != null) {
            eventSink.recordEvent(traceName, traceKey, category, priority,
                    threadId, utcOffsetSeconds, isSpan, argMask,
                    serializedArgs, otherData);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void logEvent(
            final String category,
            final String action,
            final String label,
            final String data,
            final String otherData,
            final int priority,
            final String key) {

        // With no sink the event is dropped, not kept for a sink that appears later.
        final EventSink eventSink = provider.get();
        if (eventSink != null) {
            eventSink.logEvent(category, action, label, data, otherData,
                    priority, key);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setLongProperty(
            final String propName,
            final String traceName,
            final long value) {

        final EventSink eventSink = provider.get();
        if (eventSink != null) {
            eventSink.setLongProperty(propName, traceName, value);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setFlag(
            final String flagName,
            final String tag,
            final String owner,
            final boolean value) {

        final EventSink eventSink = provider.get();
        if (eventSink != null) {
            eventSink.setFlag(flagName, tag, owner, value);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAllowed(String traceName) {
        final EventSink eventSink = provider.get();
        return (eventSink != null) ? eventSink.isAllowed(traceName) : true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isBlocked(String traceName) {
        // Defaults opposite to isAllowed, so with no sink both checks agree that a trace may
        // proceed.
        final EventSink eventSink = provider.get();
        return (eventSink != null) ? eventSink.isBlocked(traceName) : false;
    }
}
