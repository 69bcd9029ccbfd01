/*
 * Runs on the dispatcher thread and answers an int under "r".
 */
package command;

import android.os.Bundle;

/**
 * Answers the largest number of user properties an app id may set.
 */
public final class IntQueryTask implements Runnable {
    private final CommandDispatcher backend;
    private final String appId;
    private final BlockingResult queue;

    public IntQueryTask(CommandDispatcher backend, String appId, BlockingResult queue) {
        this.backend = backend;
        this.appId = appId;
        this.queue = queue;
    }

    @Override
    public void run() {
        AnalyticsService service = backend.service;
        if (service == null) {
            return;
        }
        Bundle answer = new Bundle();
        // Read it back with unwrap as Integer, or from the bundle with getInt.
        answer.putInt("r", service.getMaxUserProperties(appId));
        queue.deliver(answer);
    }
}
