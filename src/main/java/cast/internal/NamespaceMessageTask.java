/*
 * Runnable that delivers one message to the callback the owning CastClientImpl has registered for
 * this namespace, or logs and drops the message when none is registered.
 */
package cast.internal;

import cast.Cast;

public final class NamespaceMessageTask implements Runnable {
    public final CastClientImpl owner;
    public final String namespace;
    public final String message;

    public NamespaceMessageTask(CastClientImpl castClientImpl, String str, String str2) {
        this.owner = castClientImpl;
        this.namespace = str;
        this.message = str2;
    }

    @Override
    public final void run() {
        Cast.MessageReceivedCallback callback;
        // Only the lookup holds the map's lock; the callback runs after the lock is released.
        synchronized (this.owner.messageCallbacks) {
            callback = this.owner.messageCallbacks.get(this.namespace);
        }
        if (callback != null) {
            callback.onMessageReceived(this.owner.castDevice, this.namespace, this.message);
        } else {
            CastClientImpl.LOGGER.log("Discarded message for unknown namespace '%s'", this.namespace);
        }
    }
}
