/*
 * The task thread calls deliver once and the caller blocks in getBundle or getString.
 */
package command;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Carries one answer from a dispatcher task to the thread waiting for it. A single value travels
 * under the key "r".
 */
public final class BlockingResult {
    /**
     * A count of one opens on the first deliver; a later deliver replaces the value but opens
     * nothing more.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Bundle result;

    public void deliver(Bundle bundle) {
        result = bundle;
        answered.countDown();
    }

    /**
     * Waits up to timeoutMillis for the answer; null when none came in time.
     */
    public Bundle getBundle(long timeoutMillis) {
        try {
            // The return value of await is ignored, so a timeout falls through to whatever result
            // holds, normally null.
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the current result is returned without further
            // waiting.
            Thread.currentThread().interrupt();
        }
        return result;
    }

    public String getString(long timeoutMillis) {
        Bundle bundle = getBundle(timeoutMillis);
        return bundle != null ? bundle.getString("r") : null;
    }

    /**
     * The value under "r" as the given type; null for no bundle or no value.
     */
    public static <T> T unwrap(Bundle bundle, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        // type.cast throws ClassCastException when the stored value is of another type.
        return value != null ? type.cast(value) : null;
    }
}
