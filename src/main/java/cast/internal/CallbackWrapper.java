/*
 * Each router event becomes a call on the client callback. The router argument is never passed on,
 * so the client sees only the route's id, extras and, for volume changes, the volume. A failing
 * call is caught and logged, and only the event that made it is affected.
 */
package cast.internal;

import android.os.RemoteException;
import android.util.Log;

import mediarouter.MediaRouter;

/**
 * Passes the router's route events on to a client's callback, each as the route's unique id and
 * extras (and the volume for a volume change). A callback that can no longer be reached is logged.
 */
public final class CallbackWrapper extends MediaRouter.Callback {
    /**
     * Log tag for the debug messages written when a client callback throws RemoteException.
     */
    public static final String TAG = "MediaRouterCallback";

    /**
     * Client receiving the forwarded events, fixed for this wrapper's lifetime.
     */
    public final MediaRouterCallback callback;

    public CallbackWrapper(MediaRouterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        try {
            // The catch keeps RemoteException from propagating out of the router's callback
            // dispatch. The failure is logged and the event is dropped.
            callback.onRouteAdded(route.mUniqueId, route.mExtras);
        } catch (RemoteException e) {
            Log.d(TAG, "Unable to call onRouteAdded", e);
        }
    }

    @Override
    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        try {
            callback.onRouteChanged(route.mUniqueId, route.mExtras);
        } catch (RemoteException e) {
            Log.d(TAG, "Unable to call onRouteChanged", e);
        }
    }

    @Override
    public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
        try {
            callback.onRouteRemoved(route.mUniqueId, route.mExtras);
        } catch (RemoteException e) {
            Log.d(TAG, "Unable to call onRouteRemoved", e);
        }
    }

    @Override
    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
        try {
            callback.onRouteSelected(route.mUniqueId, route.mExtras);
        } catch (RemoteException e) {
            Log.d(TAG, "Unable to call onRouteSelected", e);
        }
    }

    @Override
    public void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        try {
            // The only forwarded event carrying a third value, the route's current volume.
            callback.onRouteVolumeChanged(route.mUniqueId, route.mExtras, route.mVolume);
        } catch (RemoteException e) {
            Log.d(TAG, "Unable to call onRouteVolumeChanged", e);
        }
    }
}
