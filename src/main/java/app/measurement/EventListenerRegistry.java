/*
 * Declares how a listener subscribes to logged analytics events and the single callback each one
 * then receives.
 */
package app.measurement;

import android.os.Bundle;

/**
 * Tells its registered listeners of every analytics event logged.
 */
public interface EventListenerRegistry {

    void registerListener(OnEventListener listener);

    interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampMillis);
    }
}
