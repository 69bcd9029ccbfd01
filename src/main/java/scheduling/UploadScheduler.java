/*
 * Declares one call that schedules a destination's upload, given an attempt number.
 */
package scheduling;

import transport.Destination;

/**
 * Schedules the upload of a destination's waiting events.
 */
public interface UploadScheduler {
    void schedule(Destination destination, int attemptNumber);
}
