package store;

import transport.Destination;

/**
 * The store of events waiting to be uploaded.
 */
public interface EventStorage {

    /**
     * Removes the events kept longer than the store allows and returns how many were removed.
     */
    int cleanUp();

    /**
     * Every destination that still has events waiting.
     */
    Iterable<Destination> loadActiveDestinations();
}
