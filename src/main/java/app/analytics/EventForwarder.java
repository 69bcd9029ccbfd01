package app.analytics;

import android.os.Bundle;

import events.EventNameMapper;

import java.util.Set;

import app.measurement.EventListenerRegistry;

import messaging.MeasurementService;

/**
 * Forwards events whose name is in the filter's allowed set to the filter's sink.
 */
public final class EventForwarder implements EventListenerRegistry.OnEventListener {

    public final EventFilter filter;

    public EventForwarder(EventFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void onEvent(String eventName, String eventType, Bundle eventData, long ts) {
        // Only events whose type is in the allowed set go through; the name argument is not
        // consulted here.
        if (!filter.allowedEvents.contains(eventType)) return;

        Bundle bundle = new Bundle();
        Set<String> ignoredEvents = IgnoredEvents.names;
        // Unmapped types fall back to the raw type, so the sink always receives a non-null name.
        String remoteEventName = EventNameMapper.map(eventType);

        if (remoteEventName == null) {
            remoteEventName = eventType;
        }

        bundle.putString("events", remoteEventName);
        ((MeasurementService) filter.sink).send(2, bundle);
    }
}
