package app.analytics;

import java.util.HashSet;
import java.util.Set;

import app.measurement.EventListenerRegistry;

import connector.MessageRouter;

/**
 * Observes analytics events and forwards those in the allowed set to the sink.
 */
public final class EventFilter {

    public final MessageRouter.MessageSink sink;

    public final Set<String> allowedEvents;

    public EventFilter(EventListenerRegistry registry, MessageRouter.MessageSink sink) {
        this.sink = sink;

        // The set starts empty, so no event is forwarded until names are added to it. It exists
        // before the forwarder is registered, which may deliver an event at once.
        this.allowedEvents = new HashSet<>();
        registry.registerListener(new EventForwarder(this));
    }
}
