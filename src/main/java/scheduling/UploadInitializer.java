/*
 * Pairs the event store with the upload scheduler. Both are fixed at construction and exposed as
 * public final fields.
 */
package scheduling;

import store.EventStorage;

/**
 * Holds what is needed to schedule an upload for every destination with waiting events.
 */
public final class UploadInitializer {
    public final EventStorage eventStore;
    public final UploadScheduler scheduler;

    public UploadInitializer(EventStorage eventStore, UploadScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
