/*
 * Which constructor is used decides the job: a property Bundle means set, a name means clear.
 */
package command;

import android.os.Bundle;

/**
 * Sets a conditional user property, or clears the one of a name.
 */
public final class ConditionalPropertyTask implements Runnable {
    private final CommandDispatcher backend;
    private final Bundle property;
    private final String name;

    public ConditionalPropertyTask(CommandDispatcher backend, Bundle property) {
        this.backend = backend;
        this.property = property;
        this.name = null;
    }

    public ConditionalPropertyTask(CommandDispatcher backend, String name) {
        this.backend = backend;
        this.property = null;
        this.name = name;
    }

    @Override
    public void run() {
        AnalyticsService service = backend.service;
        if (service == null) {
            return;
        }
        // A null property from the first constructor also takes the clear path, with a null name.
        if (property != null) {
            service.setConditionalUserProperty(property);
        } else {
            service.clearConditionalUserProperty(name);
        }
    }
}
