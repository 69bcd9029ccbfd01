package app.analytics;

import android.os.Bundle;

import events.EventNameMapper;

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
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        // Only events whose name is in the allowed set go through; the origin is not consulted
        // here.
        if (!filter.allowedEvents.contains(name)) return;

        Bundle bundle = new Bundle();
        // Unmapped names fall back to the raw name, so the sink always receives a non-null name.
        String remoteEventName = EventNameMapper.map(name);

        if (remoteEventName == null) {
            remoteEventName = name;
        }

        bundle.putString("events", remoteEventName);
        ((MeasurementService) filter.sink).send(2, bundle);
    }
}
