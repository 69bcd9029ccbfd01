/*
 * Limits heartbeats to one per name per day. shouldSend both checks and records, so a true answer
 * claims the slot and later calls within the day answer false.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, per SDK name, when its heartbeat was last sent, in SharedPreferences.
 */
public class HeartbeatStore {
    private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
    private static final long HEARTBEAT_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L;

    private final SharedPreferences prefs;

    public HeartbeatStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True when the name has never sent a heartbeat or its last one is at least a day before
     * now; now is then stored as the name's last heartbeat.
     */
    public synchronized boolean shouldSend(String name, long now) {
        // Exactly one day apart counts as due: a last send at 0 and now at 86,400,000 gives a
        // difference that is not below the interval, so the answer is true.
        if (prefs.contains(name) && now - prefs.getLong(name, -1L) < HEARTBEAT_INTERVAL_MILLIS) {
            return false;
        }
        prefs.edit().putLong(name, now).apply();
        return true;
    }
}
