package app.analytics;

import app.measurement.EventListenerRegistry;

import connector.MessageRouter;

/**
 * Observes analytics events and passes them on to the sink.
 */
public final class EventLoggerRegistrar {

    public final MessageRouter.MessageSink sink;

    public EventLoggerRegistrar(EventListenerRegistry registry, MessageRouter.MessageSink sink) {
        this.sink = sink;

        // The logger keeps this registrar so it can reach the sink; every event from the registry
        // passes through it.
        registry.registerListener(new EventLogger(this));
    }
}
