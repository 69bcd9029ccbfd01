/*
 * Declares the single callback that delivers one analytics message, given its id and its data.
 */
package messaging;

import android.os.Bundle;

/**
 * Receives analytics messages: an id telling the kind and the message's data.
 */
public interface MeasurementService {
    void send(int id, Bundle data);
}
