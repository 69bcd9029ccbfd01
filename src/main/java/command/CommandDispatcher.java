/*
 * Callers queue a task on the executor and, for a question, wait on its BlockingResult. Tasks read
 * the service field and call notifyListeners from the single worker thread.
 */
package command;

import android.os.Bundle;

import app.measurement.EventListenerRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the analytics commands one after another on its own thread against the analytics service,
 * and tells the registered listeners of every event logged. With no service nothing is answered,
 * so the callers' waits run out.
 */
public final class CommandDispatcher implements EventListenerRegistry {
    /**
     * One thread runs tasks strictly in submission order. As a daemon it does not keep the process
     * alive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "analytics command dispatcher");
        thread.setDaemon(true);
        return thread;
    });
    public final AnalyticsService service;
    public long counter;
    /**
     * The copy-on-write list lets listeners be added while the worker iterates over a snapshot.
     */
    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();

    public CommandDispatcher(AnalyticsService service) {
        this.service = service;
    }

    @Override
    public void registerListener(OnEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Queues the logging of an event, as logEvent does.
     */
    public void dispatchEvent(String origin, String name, Bundle params) {
        executor.execute(new EventTask(this, origin, name, params));
    }

    /**
     * Called from EventTask on the worker thread, with the same timestamp that went to the
     * service.
     */
    void notifyListeners(String origin, String name, Bundle params, long timestampMillis) {
        for (OnEventListener listener : listeners) {
            listener.onEvent(origin, name, params, timestampMillis);
        }
    }
}
