// Stand-in for the Cast SDK's client of a Cast device (play-services-cast, not served; the device
// and its framework service are outside this machine). Only what cast.internal.NamespaceMessageTask
// reads: the device, the message callback of each namespace, and the logger.
package cast.internal;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cast.Cast;
import cast.DeviceInfo;

public class CastClientImpl {
    public static final MessageLogger LOGGER = new MessageLogger("CastClientImpl");

    public final DeviceInfo castDevice;
    /** Guarded by itself. */
    public final Map<String, Cast.MessageReceivedCallback> messageCallbacks = new HashMap<>();

    public CastClientImpl(DeviceInfo castDevice) {
        this.castDevice = castDevice;
    }

    /** Logs at debug level, the message formatted from a pattern and its arguments. */
    public static final class MessageLogger {
        public final String tag;

        public MessageLogger(String tag) {
            this.tag = tag;
        }

        public void log(String format, Object... args) {
            Log.d(tag, String.format(Locale.ROOT, format, args));
        }
    }
}
