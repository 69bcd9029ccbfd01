package app.analytics;

import android.os.Bundle;

import app.measurement.EventListenerRegistry;

import messaging.MeasurementService;

/**
 * Forwards analytics events, except crash events and ignored names, to the sink.
 */
public final class EventLogger implements EventListenerRegistry.OnEventListener {

    public final EventLoggerRegistrar registrar;

    public EventLogger(EventLoggerRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long ts) {
        // A null origin is dropped first, which keeps the equals call below from throwing.
        if (origin == null) return;
        // Events from the crash origin and names in the ignored set never reach the sink.
        if (origin.equals("crash") || IgnoredEvents.names.contains(name)) return;

        // Send the event name, timestamp and params
        Bundle data = new Bundle();
        data.putString("name", name);
        data.putLong("timestampInMillis", ts);
        // Params travel as a nested bundle under their own key rather than being flattened.
        data.putBundle("params", params);
        ((MeasurementService) registrar.sink).send(3, data);
    }
}
