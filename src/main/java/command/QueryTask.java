/*
 * kind 0 answers the GMP app id; any other value answers the screen name. Both are Strings under
 * "r".
 */
package command;

import android.os.Bundle;

/**
 * Answers 0 the GMP app id or 1 the current screen name.
 */
public final class QueryTask implements Runnable {
    private final CommandDispatcher backend;
    private final BlockingResult queue;
    private final int kind;

    public QueryTask(CommandDispatcher backend, BlockingResult queue, int kind) {
        this.backend = backend;
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnalyticsService service = backend.service;
        if (service == null) {
            return;
        }
        Bundle answer = new Bundle();
        // Both answers are Strings, so the caller can read either with getString.
        answer.putString("r", kind == 0 ? service.getGmpAppId() : service.getCurrentScreenName());
        queue.deliver(answer);
    }
}
