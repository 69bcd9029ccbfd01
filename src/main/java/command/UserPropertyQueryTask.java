/*
 * Passes the service's Bundle straight to the queue without the usual "r" wrapping.
 */
package command;

/**
 * Answers the user properties of an app id and origin as one Bundle, name to value.
 */
public final class UserPropertyQueryTask implements Runnable {
    private final CommandDispatcher backend;
    private final String appId;
    private final String origin;
    private final boolean includeInternal;
    private final BlockingResult queue;

    public UserPropertyQueryTask(CommandDispatcher backend, String appId, String origin,
            boolean includeInternal, BlockingResult queue) {
        this.backend = backend;
        this.appId = appId;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.queue = queue;
    }

    @Override
    public void run() {
        AnalyticsService service = backend.service;
        if (service == null) {
            return;
        }
        // The caller reads names directly from the delivered bundle, not through getString or
        // unwrap. A null from the service still opens the wait and yields null.
        queue.deliver(service.getUserProperties(appId, origin, includeInternal));
    }
}
