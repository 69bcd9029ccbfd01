/*
 * Which constructor is used decides the job: without a queue the task resets a session, with one
 * it answers the fact picked by kind.
 */
package command;

import android.os.Bundle;

/**
 * Resets the session of an app id, or answers one of the app facts: 0 the current screen class,
 * 1 a new event id, 2 the app instance id.
 */
public final class AppInfoTask implements Runnable {
    private final CommandDispatcher backend;
    private final String appId;
    private final BlockingResult queue;
    private final int kind;

    public AppInfoTask(CommandDispatcher backend, String appId) {
        this.backend = backend;
        this.appId = appId;
        this.queue = null;
        // kind is unused here; a null queue alone selects the session reset.
        this.kind = -1;
    }

    public AppInfoTask(CommandDispatcher backend, BlockingResult queue, int kind) {
        this.backend = backend;
        this.appId = null;
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnalyticsService service = backend.service;
        if (service == null) {
            // Without a service nothing is delivered, so a waiting caller gets null after its
            // timeout.
            return;
        }
        if (queue == null) {
            service.resetSession(appId);
            return;
        }
        Bundle answer = new Bundle();
        switch (kind) {
            case 0:
                answer.putString("r", service.getCurrentScreenClass());
                break;
            case 1:
                answer.putLong("r", service.generateEventId());
                break;
            // Any kind other than 0 or 1 answers the app instance id.
            default:
                answer.putString("r", service.getAppInstanceId());
                break;
        }
        // The answer type depends on kind: a String for 0 and 2, a long for 1.
        queue.deliver(answer);
    }
}
