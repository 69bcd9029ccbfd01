/*
 * Static wrappers over android.util.Log that prefix every tag; debug formats its single argument
 * into the format string with String.format before logging.
 */
package logging;

import android.util.Log;

/**
 * Log calls of the transport, tagged "TRuntime." plus the caller's tag.
 */
public final class TransportLog {

    private TransportLog() {
    }

    public static void debug(String tag, String format, Object argument) {
        Log.d("TRuntime." + tag, String.format(format, argument));
    }

    public static void info(String tag, String message) {
        Log.i("TRuntime." + tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }
}
