// Stand-in for the Cast SDK's entry type (play-services-cast, not served; the Cast device is outside
// this machine). Only the message callback that cast.internal.NamespaceMessageTask calls.
package cast;

public final class Cast {
    private Cast() {
    }

    /** Receives the messages a Cast device sends on one namespace. */
    public interface MessageReceivedCallback {
        void onMessageReceived(DeviceInfo castDevice, String namespace, String message);
    }
}
