/*
 * Keeps one GlobalMediaRouter in a static field, created on the first getInstance call, and gives
 * each Context its own MediaRouter. Routers are tracked weakly, so those of discarded contexts
 * drop out during later scans. selectRoute, addRoute, removeRoute, changeRoute and setRouteVolume
 * update the global state and then call dispatchRouteEvent, which gathers every live router's
 * callback records and calls the matching Callback method wherever the record's filter accepts the
 * route. updateDiscoveryRequest merges all selectors and scan flags after callbacks change.
 * Everything assumes the main thread, so no locks are used.
 */
package mediarouter;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The application's media router. Each context gets its own MediaRouter holding the callbacks it
 * registered, each with a selector and flags; the one GlobalMediaRouter (sGlobal) holds the routes,
 * the default (system) route and the selected route, and sends route events to the callbacks.
 * Every call must come from the main thread.
 */
public final class MediaRouter {
    public static final String TAG = "MediaRouter";
    /**
     * Read once when the class loads, so a later change of the log level does not affect it.
     */
    public static final boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);

    /** Asks for an active scan while the callback is registered. */
    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;
    /** Sends the callback the events of every route, not only the routes matching its selector. */
    public static final int CALLBACK_FLAG_UNFILTERED_EVENTS = 2;

    /**
     * Set by getInstance on first use, built from the application context rather than from the
     * caller's context.
     */
    public static GlobalMediaRouter sGlobal;

    public final Context mContext;
    /**
     * Kept in registration order; removeCallback deletes by identity, and updateDiscoveryRequest
     * and dispatchRouteEvent read every router's list.
     */
    public final ArrayList<CallbackRecord> mCallbackRecords = new ArrayList<>();

    /**
     * Package-private: routers come from GlobalMediaRouter.getRouter, which keeps one per Context
     * identity.
     */
    MediaRouter(Context context) {
        this.mContext = context;
    }

    public static MediaRouter getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        // Checked before sGlobal is read, so its creation and the router lookup happen only on the
        // main thread and need no lock.
        checkCallingThread();
        if (sGlobal == null) {
            // The global router holds only the application context; the caller's context serves
            // just to find or create its own MediaRouter.
            sGlobal = new GlobalMediaRouter(context.getApplicationContext());
        }
        return sGlobal.getRouter(context);
    }

    public static void checkCallingThread() {
        // Compares loopers by identity; a background thread without a looper gets null and fails
        // the check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The media router service must only be accessed on the application's main thread.");
        }
    }

    /** The index of the callback's record in mCallbackRecords, or -1. */
    public int findCallbackRecord(Callback callback) {
        int count = mCallbackRecords.size();
        for (int index = 0; index < count; index++) {
            // Matches by identity rather than equals, so two equal callback objects stay separate
            // registrations.
            if (mCallbackRecords.get(index).mCallback == callback) {
                return index;
            }
        }
        return -1;
    }

    public void removeCallback(Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        checkCallingThread();
        if (DEBUG) {
            Log.d(TAG, "removeCallback: callback=" + callback);
        }
        int index = findCallbackRecord(callback);
        // An unknown callback is ignored and leaves discovery as it was; otherwise discovery is
        // recomputed without it.
        if (index >= 0) {
            mCallbackRecords.remove(index);
            sGlobal.updateDiscoveryRequest();
        }
    }

    public void selectRoute(RouteInfo route) {
        if (route == null) {
            throw new IllegalArgumentException("route must not be null");
        }
        checkCallingThread();
        if (DEBUG) {
            Log.d(TAG, "selectRoute: " + route);
        }
        // Delegates to the global router, so every router shares the selection, and a route that
        // is no longer listed is ignored there.
        sGlobal.selectRoute(route);
    }

    /** Route events. Each method does nothing unless overridden. */
    public abstract static class Callback {
        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteVolumeChanged(MediaRouter router, RouteInfo route) {
        }
    }

    /** One registered callback with its selector and flags. */
    public static final class CallbackRecord {
        public final MediaRouter mRouter;
        public final Callback mCallback;
        public MediaRouteSelector mSelector;
        public int mFlags;

        public CallbackRecord(MediaRouter router, Callback callback) {
            this.mRouter = router;
            this.mCallback = callback;
            // Starts as EMPTY, which has no categories, so until a selector is set the record
            // receives events only if its flags make it unfiltered.
            this.mSelector = MediaRouteSelector.EMPTY;
        }

        public boolean filterRouteEvent(RouteInfo route) {
            // Example: flags 2 let every route through; flags 1 with a LIVE_AUDIO selector let the
            // default route through, since its categories include LIVE_AUDIO, but not a route
            // without it.
            return (mFlags & CALLBACK_FLAG_UNFILTERED_EVENTS) != 0 || route.matchesSelector(mSelector);
        }
    }

    /** A route: a destination for media, published by a provider. */
    public static final class RouteInfo {
        /**
         * Device type codes for mDeviceType; the constructor leaves it at 0, unknown.
         */
        public static final int DEVICE_TYPE_UNKNOWN = 0;
        public static final int DEVICE_TYPE_TV = 1;
        public static final int DEVICE_TYPE_SPEAKER = 2;
        public static final int DEVICE_TYPE_BLUETOOTH = 3;

        public final MediaRouteProvider mProvider;
        public final String mDescriptorId;
        /** The provider's component and the descriptor id, unique among all routes. */
        public final String mUniqueId;
        public final String mName;
        public final List<String> mControlCategories;
        public int mDeviceType;
        public int mVolume;
        public Bundle mExtras;

        public RouteInfo(MediaRouteProvider provider, String descriptorId, String name, List<String> controlCategories) {
            this.mProvider = provider;
            this.mDescriptorId = descriptorId;
            // Example: the default route gets android/SystemMediaRouteProvider:DEFAULT_ROUTE.
            this.mUniqueId = provider.mMetadata.mComponentName.flattenToShortString() + ":" + descriptorId;
            this.mName = name;
            // Copied so that later changes to the caller's list leave the route unchanged; a null
            // list throws here.
            this.mControlCategories = new ArrayList<>(controlCategories);
        }

        public MediaRouteProvider getProviderInstance() {
            return mProvider;
        }

        public boolean supportsControlCategory(String category) {
            if (category == null) {
                throw new IllegalArgumentException("category must not be null");
            }
            return mControlCategories.contains(category);
        }

        /** True when the route supports any of the selector's categories. */
        public boolean matchesSelector(MediaRouteSelector selector) {
            if (selector == null) {
                throw new IllegalArgumentException("selector must not be null");
            }
            // The selector may not be loaded yet, so its list is filled before the loop; an empty
            // selector matches nothing.
            selector.ensureControlCategories();
            for (String category : selector.mControlCategories) {
                if (mControlCategories.contains(category)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "MediaRouter.RouteInfo{ uniqueId=" + mUniqueId + ", name=" + mName + " }";
        }
    }

    /**
     * The routes and the routers of the application. It starts with the system's default route
     * (the device's own speaker), which is also the first selected route; routes published later
     * come and go through addRoute, removeRoute and setRouteVolume.
     */
    public static final class GlobalMediaRouter {
        public static final String DEFAULT_ROUTE_ID = "DEFAULT_ROUTE";
        public static final String CATEGORY_LIVE_AUDIO = "android.media.intent.category.LIVE_AUDIO";

        public final Context mApplicationContext;
        /**
         * Held weakly so that a router whose context is discarded can be collected; cleared
         * entries are dropped during the scans in getRouter, updateDiscoveryRequest and
         * dispatchRouteEvent.
         */
        public final ArrayList<WeakReference<MediaRouter>> mRouters = new ArrayList<>();
        public final ArrayList<RouteInfo> mRoutes = new ArrayList<>();
        public final boolean mLowRam;
        public final RouteInfo mDefaultRoute;
        /**
         * Starts as the default route; selectRoute only assigns routes found in mRoutes.
         */
        public RouteInfo mSelectedRoute;
        /** What discovery is asked for: the categories of all callbacks, and whether to scan actively. */
        public MediaRouteSelector mDiscoverySelector = MediaRouteSelector.EMPTY;
        public boolean mActiveScan;

        GlobalMediaRouter(Context applicationContext) {
            this.mApplicationContext = applicationContext;
            // A null ActivityManager counts as not low-RAM.
            ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
            this.mLowRam = activityManager != null && activityManager.isLowRamDevice();
            // The default route's provider is a component in package android, which marks it as a
            // system route.
            MediaRouteProvider systemProvider = new MediaRouteProvider(new ComponentName("android", "SystemMediaRouteProvider"));
            this.mDefaultRoute = new RouteInfo(systemProvider, DEFAULT_ROUTE_ID, "Phone", Collections.singletonList(CATEGORY_LIVE_AUDIO));
            this.mDefaultRoute.mDeviceType = RouteInfo.DEVICE_TYPE_SPEAKER;
            // Listed before any published route, so selectRoute accepts it and removeRoute can
            // fall back to it.
            this.mRoutes.add(mDefaultRoute);
            this.mSelectedRoute = mDefaultRoute;
        }

        public MediaRouter getRouter(Context context) {
            // Scans backwards so that removing a cleared reference does not shift indexes still to
            // be visited; contexts match by identity.
            for (int index = mRouters.size() - 1; index >= 0; index--) {
                MediaRouter router = mRouters.get(index).get();
                if (router == null) {
                    mRouters.remove(index);
                } else if (router.mContext == context) {
                    return router;
                }
            }
            // No live router exists for this context, so a new one is created and tracked weakly;
            // if the caller drops it, a later call gets a fresh router without the old callbacks.
            MediaRouter router = new MediaRouter(context);
            mRouters.add(new WeakReference<>(router));
            return router;
        }

        public RouteInfo getDefaultRoute() {
            return mDefaultRoute;
        }

        public RouteInfo getSelectedRoute() {
            return mSelectedRoute;
        }

        /** Recomputes what discovery is asked for from every router's callbacks. */
        public void updateDiscoveryRequest() {
            boolean activeScan = false;
            // Merges categories in first-seen order without duplicates, visiting routers from last
            // to first. Example: records with [A, B] and then [B, C] give [A, B, C].
            ArrayList<String> categories = new ArrayList<>();
            for (int index = mRouters.size() - 1; index >= 0; index--) {
                MediaRouter router = mRouters.get(index).get();
                if (router == null) {
                    mRouters.remove(index);
                    continue;
                }
                for (CallbackRecord record : router.mCallbackRecords) {
                    record.mSelector.ensureControlCategories();
                    for (String category : record.mSelector.mControlCategories) {
                        if (!categories.contains(category)) {
                            categories.add(category);
                        }
                    }
                    if ((record.mFlags & CALLBACK_FLAG_PERFORM_ACTIVE_SCAN) != 0) {
                        activeScan = true;
                    }
                }
            }
            // With no categories the shared EMPTY is reused; otherwise the list is passed in
            // directly, so the new selector needs no bundle read.
            if (categories.isEmpty()) {
                mDiscoverySelector = MediaRouteSelector.EMPTY;
            } else {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(MediaRouteSelector.KEY_CONTROL_CATEGORIES, categories);
                mDiscoverySelector = new MediaRouteSelector(bundle, categories);
            }
            // An active scan is requested only when there is something to discover: flag 1 on a
            // record whose selector is empty yields false on its own.
            mActiveScan = activeScan && !categories.isEmpty();
            if (DEBUG) {
                Log.d(TAG, "Updated discovery request: " + mDiscoverySelector + ", activeScan=" + mActiveScan);
            }
        }

        /** A route that is not (or no longer) known is not selected. */
        public void selectRoute(RouteInfo route) {
            // Membership uses RouteInfo's equals, which is identity since RouteInfo does not
            // override it.
            if (!mRoutes.contains(route)) {
                Log.w(TAG, "Ignoring attempt to select removed route: " + route);
                return;
            }
            // Selecting the current route again sends nothing.
            if (mSelectedRoute != route) {
                RouteInfo previous = mSelectedRoute;
                // Assigned before dispatching, so callbacks already see the new route through
                // getSelectedRoute during both events; the unselected event goes out before the
                // selected one.
                mSelectedRoute = route;
                if (previous != null) {
                    dispatchRouteEvent(EVENT_UNSELECTED, previous);
                }
                dispatchRouteEvent(EVENT_SELECTED, route);
            }
        }

        public void addRoute(RouteInfo route) {
            // The route joins the list before the event, so callbacks can already select it.
            mRoutes.add(route);
            dispatchRouteEvent(EVENT_ADDED, route);
        }

        /** Removing the selected route selects the default route first. */
        public void removeRoute(RouteInfo route) {
            // The fallback happens first, so callbacks see the unselected and selected events
            // before the removed one.
            if (route == mSelectedRoute) {
                selectRoute(mDefaultRoute);
            }
            // A route that is not listed sends no removed event.
            if (mRoutes.remove(route)) {
                dispatchRouteEvent(EVENT_REMOVED, route);
            }
        }

        public void changeRoute(RouteInfo route) {
            // Sends the event unconditionally, unlike setRouteVolume, and does not check that the
            // route is listed.
            dispatchRouteEvent(EVENT_CHANGED, route);
        }

        public void setRouteVolume(RouteInfo route, int volume) {
            // An equal volume changes nothing, so setting 5 twice sends one event.
            if (route.mVolume != volume) {
                route.mVolume = volume;
                dispatchRouteEvent(EVENT_VOLUME_CHANGED, route);
            }
        }

        /**
         * Event codes for dispatchRouteEvent; any code other than 1 to 5 is treated as a volume
         * change.
         */
        static final int EVENT_SELECTED = 1;
        static final int EVENT_UNSELECTED = 2;
        static final int EVENT_ADDED = 3;
        static final int EVENT_REMOVED = 4;
        static final int EVENT_CHANGED = 5;
        static final int EVENT_VOLUME_CHANGED = 6;

        /** Sends the event to every callback whose record lets it through (filterRouteEvent). */
        void dispatchRouteEvent(int event, RouteInfo route) {
            // Records are copied into a snapshot first, so a callback that adds or removes
            // callbacks during dispatch does not disturb the loop; a record removed meanwhile
            // still gets this event.
            ArrayList<CallbackRecord> records = new ArrayList<>();
            for (int index = mRouters.size() - 1; index >= 0; index--) {
                MediaRouter router = mRouters.get(index).get();
                if (router == null) {
                    mRouters.remove(index);
                } else {
                    records.addAll(router.mCallbackRecords);
                }
            }
            for (CallbackRecord record : records) {
                if (!record.filterRouteEvent(route)) {
                    continue;
                }
                Callback callback = record.mCallback;
                // Each callback gets the router it was registered with, not the one whose call
                // caused the change.
                MediaRouter router = record.mRouter;
                switch (event) {
                    case EVENT_SELECTED:
                        callback.onRouteSelected(router, route);
                        break;
                    case EVENT_UNSELECTED:
                        callback.onRouteUnselected(router, route);
                        break;
                    case EVENT_ADDED:
                        callback.onRouteAdded(router, route);
                        break;
                    case EVENT_REMOVED:
                        callback.onRouteRemoved(router, route);
                        break;
                    case EVENT_CHANGED:
                        callback.onRouteChanged(router, route);
                        break;
                    default:
                        callback.onRouteVolumeChanged(router, route);
                        break;
                }
            }
        }
    }
}
