/*
 * With no queue the task logs an event, otherwise it answers through the queue. The two string
 * fields mean different things in each case.
 */
package command;

import android.os.Bundle;

/**
 * Logs an event and tells the dispatcher's listeners, or answers the conditional user properties
 * of an app id and origin as an ArrayList of Bundles.
 */
public final class EventTask implements Runnable {
    private final CommandDispatcher backend;
    /**
     * Holds the origin for logging or the app id for the query; second holds the name or the
     * origin.
     */
    private final String first;
    private final String second;
    private final Bundle data;
    private final BlockingResult queue;

    public EventTask(CommandDispatcher backend, String origin, String name, Bundle data) {
        this.backend = backend;
        this.first = origin;
        this.second = name;
        this.data = data;
        this.queue = null;
    }

    public EventTask(CommandDispatcher backend, String appId, String origin, BlockingResult queue) {
        this.backend = backend;
        this.first = appId;
        this.second = origin;
        this.data = null;
        this.queue = queue;
    }

    @Override
    public void run() {
        AnalyticsService service = backend.service;
        if (service == null) {
            return;
        }
        if (queue == null) {
            // The timestamp is taken once, so the service and the listeners see the same time.
            long timestampMillis = System.currentTimeMillis();
            service.logEvent(first, second, data, timestampMillis);
            backend.notifyListeners(first, second, data, timestampMillis);
            return;
        }
        Bundle answer = new Bundle();
        // The list goes under "r"; the caller reads it from the bundle.
        answer.putParcelableArrayList("r", service.getConditionalUserProperties(first, second));
        queue.deliver(answer);
    }
}
