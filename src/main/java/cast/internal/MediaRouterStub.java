/*
 * Receiving side of the IMediaRouter binder. handleTransaction decodes each transaction code and
 * acts on the MediaRouter held by the concrete MediaRouterClient subclass, which it reaches by
 * casting this. Callbacks registered with code 1 are stored per selector in the client's callbacks
 * map, wrapped in CallbackWrapper. Codes 2 and 3 start and stop router discovery for those stored
 * callbacks, and code 11 removes them all and empties the map. The other codes query or change
 * route selection through the global router's route list and write their results to the reply
 * parcel.
 */
package cast.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ipc.RemoteStub;
import mediarouter.MediaRouteSelector;
import mediarouter.MediaRouter;

/**
 * Every case except 10 casts this to MediaRouterClient, so any other subclass would get a
 * ClassCastException on those transactions.
 */
public abstract class MediaRouterStub extends RemoteStub implements MediaRouterInterface {
    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        IInterface localInterface;
        Bundle bundle = null;
        // This stays null when the caller sends a null binder, so in that case a CallbackWrapper
        // around null is stored.
        MediaRouterCallback mediaRouterCallback = null;
        switch (code) {
            case 1:
                Bundle bundle2 = ParcelUtils.createParcelable(parcel, Bundle.CREATOR);
                IBinder callbackBinder = parcel.readStrongBinder();
                if (callbackBinder == null) {
                    localInterface = null;
                } else {
                    // When the binder lives in this process, queryLocalInterface returns the
                    // callback object itself and it is called directly. Otherwise the binder is
                    // wrapped in MediaRouterCallbackProxy, which marshals each call back across
                    // Binder.
                    localInterface = callbackBinder.queryLocalInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                    if (localInterface instanceof MediaRouterCallback) {
                        mediaRouterCallback = (MediaRouterCallback) localInterface;
                    } else {
                        mediaRouterCallback = new MediaRouterCallbackProxy(callbackBinder);
                    }
                }
                MediaRouterClient mediaRouterClient = (MediaRouterClient) this;
                // The selector rebuilt from the bundle is the map key, so two registrations share
                // one set only if their selectors compare equal.
                MediaRouteSelector selector = MediaRouteSelector.fromBundle(bundle2);
                if (!mediaRouterClient.callbacks.containsKey(selector)) {
                    mediaRouterClient.callbacks.put(selector, new HashSet());
                }
                // Each registration adds a new CallbackWrapper to a HashSet, so repeated
                // registrations of one binder collapse only if CallbackWrapper's equality treats
                // them as the same.
                mediaRouterClient.callbacks.get(selector).add(new CallbackWrapper(mediaRouterCallback));
                // writeNoException comes before any result, matching the order in which the
                // calling side reads the reply.
                parcel2.writeNoException();
                return true;
            case 2:
                // Starts discovery for every callback stored under the selector; a selector with
                // none stored starts nothing. The int after the bundle holds the discovery flags.
                Bundle bundle3 = ParcelUtils.createParcelable(parcel, Bundle.CREATOR);
                int discoveryFlags = parcel.readInt();
                MediaRouterClient mediaRouterClient2 = (MediaRouterClient) this;
                MediaRouteSelector selector2 = MediaRouteSelector.fromBundle(bundle3);
                for (MediaRouter.Callback callback : mediaRouterClient2.callbacks.containsKey(selector2)
                        ? mediaRouterClient2.callbacks.get(selector2) : Collections.<MediaRouter.Callback>emptySet()) {
                    MediaRouter mediaRouter = mediaRouterClient2.router;
                    mediaRouter.getClass();
                    // These null checks run inside the loop, so when no callbacks are stored even
                    // a null selector throws nothing.
                    if (selector2 == null) {
                        throw new IllegalArgumentException("selector must not be null");
                    }
                    if (callback == null) {
                        throw new IllegalArgumentException("callback must not be null");
                    }
                    MediaRouter.checkCallingThread();
                    if (MediaRouter.DEBUG) {
                        Log.d("MediaRouter", "addCallback: selector=" + selector2 + ", callback=" + callback + ", flags=" + Integer.toHexString(discoveryFlags));
                    }
                    // The router's existing record for this callback is reused when there is one,
                    // so a repeated start updates that record instead of adding another.
                    int index = mediaRouter.findCallbackRecord(callback);
                    MediaRouter.CallbackRecord callbackRecord;
                    if (index < 0) {
                        callbackRecord = new MediaRouter.CallbackRecord(mediaRouter, callback);
                        mediaRouter.mCallbackRecords.add(callbackRecord);
                    } else {
                        callbackRecord = mediaRouter.mCallbackRecords.get(index);
                    }
                    boolean updateNeeded = false;
                    int oldFlags = callbackRecord.mFlags;
                    // Only flags not already set count as a change. For example, old 0x1 with
                    // requested 0x3 gives ~0x1 & 0x3 = 0x2, so the flags become 0x3 and discovery
                    // is recomputed; requesting 0x1 again changes nothing.
                    if ((~oldFlags & discoveryFlags) != 0) {
                        callbackRecord.mFlags = oldFlags | discoveryFlags;
                        updateNeeded = true;
                    }
                    MediaRouteSelector currentSelector = callbackRecord.mSelector;
                    currentSelector.ensureControlCategories();
                    selector2.ensureControlCategories();
                    // Merging happens only when the request carries a category the record lacks. A
                    // request whose categories are a subset leaves the selector as it is.
                    if (!currentSelector.mControlCategories.containsAll(selector2.mControlCategories)) {
                        // Merge the requested categories into the record's selector
                        MediaRouteSelector recordSelector = callbackRecord.mSelector;
                        if (recordSelector == null) {
                            throw new IllegalArgumentException("selector must not be null");
                        }
                        recordSelector.ensureControlCategories();
                        ArrayList<String> list;
                        // The existing categories are copied first, so categories only grow and
                        // nothing here removes one.
                        if (!recordSelector.mControlCategories.isEmpty()) {
                            list = new ArrayList<>(recordSelector.mControlCategories);
                        } else {
                            list = null;
                        }
                        selector2.ensureControlCategories();
                        Collection<String> categories = selector2.mControlCategories;
                        if (categories == null) {
                            throw new IllegalArgumentException("categories must not be null");
                        }
                        if (!categories.isEmpty()) {
                            for (String category : categories) {
                                if (category == null) {
                                    throw new IllegalArgumentException("category must not be null");
                                }
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // Keeps first-seen order and drops duplicates. For example,
                                // existing [A, B] plus requested [B, C] gives [A, B, C].
                                if (!list.contains(category)) {
                                    list.add(category);
                                }
                            }
                        }
                        MediaRouteSelector mergedSelector;
                        if (list == null) {
                            mergedSelector = MediaRouteSelector.EMPTY;
                        } else {
                            Bundle mergedBundle = new Bundle();
                            // The merged list is stored in a fresh bundle under controlCategories,
                            // and the new selector is built from both the bundle and the list.
                            mergedBundle.putStringArrayList("controlCategories", list);
                            mergedSelector = new MediaRouteSelector(mergedBundle, list);
                        }
                        callbackRecord.mSelector = mergedSelector;
                        updateNeeded = true;
                    }
                    if (updateNeeded) {
                        // Discovery is recomputed once for each callback whose flags or categories
                        // grew. Callbacks that are unchanged trigger no update.
                        MediaRouter.sGlobal.updateDiscoveryRequest();
                    }
                }
                parcel2.writeNoException();
                return true;
            case 3:
                // Removes every callback stored for the selector from the router, and nothing for a
                // selector with none stored. The callbacks map keeps them; only code 11 clears it.
                Bundle bundle4 = ParcelUtils.createParcelable(parcel, Bundle.CREATOR);
                MediaRouterClient mediaRouterClient3 = (MediaRouterClient) this;
                MediaRouteSelector selector3 = MediaRouteSelector.fromBundle(bundle4);
                for (MediaRouter.Callback callback3 : mediaRouterClient3.callbacks.containsKey(selector3)
                        ? mediaRouterClient3.callbacks.get(selector3) : Collections.<MediaRouter.Callback>emptySet()) {
                    // Only the router's registration is dropped here. The same callbacks can be
                    // started again with code 2 without registering them again.
                    mediaRouterClient3.router.removeCallback(callback3);
                }
                parcel2.writeNoException();
                return true;
            case 4:
                // Reports whether any known route matches the selector
                Bundle bundle5 = ParcelUtils.createParcelable(parcel, Bundle.CREATOR);
                // The flags select two behaviours below: bit 2 forces a scan on a low-RAM router,
                // and bit 1 turns on the route exclusions.
                int availabilityFlags = parcel.readInt();
                MediaRouter mediaRouter3 = ((MediaRouterClient) this).router;
                MediaRouteSelector selector4 = MediaRouteSelector.fromBundle(bundle5);
                mediaRouter3.getClass();
                if (selector4 == null) {
                    throw new IllegalArgumentException("selector must not be null");
                }
                MediaRouter.checkCallingThread();
                MediaRouter.GlobalMediaRouter globalRouter = MediaRouter.sGlobal;
                globalRouter.getClass();
                boolean available = false;
                selector4.ensureControlCategories();
                // A selector with no control categories always reports not available.
                if (!selector4.mControlCategories.isEmpty()) {
                    // Without bit 2, a low-RAM router answers yes without scanning. For example,
                    // flags 0 on a low-RAM device replies 1, while flags 2 always scans the
                    // routes.
                    if ((availabilityFlags & 2) == 0 && globalRouter.mLowRam) {
                        available = true;
                    } else {
                        int size = globalRouter.mRoutes.size();
                        for (int routeIndex = 0; routeIndex < size; routeIndex++) {
                            MediaRouter.RouteInfo route = globalRouter.mRoutes.get(routeIndex);
                            // With bit 1 set, for example flags 3, the routes in the condition
                            // below are skipped before matching.
                            if ((availabilityFlags & 1) != 0) {
                                route.getClass();
                                MediaRouter.checkCallingThread();
                                // Skip the default route, Bluetooth routes and the system's audio-only routes
                                if (MediaRouter.sGlobal.getDefaultRoute() == route || route.mDeviceType == MediaRouter.RouteInfo.DEVICE_TYPE_BLUETOOTH
                                        || (TextUtils.equals(route.getProviderInstance().mMetadata.mComponentName.getPackageName(), "android")
                                        && route.supportsControlCategory("android.media.intent.category.LIVE_AUDIO")
                                        && !route.supportsControlCategory("android.media.intent.category.LIVE_VIDEO"))) {
                                    continue;
                                }
                            }
                            // The scan stops at the first matching route.
                            if (route.matchesSelector(selector4)) {
                                available = true;
                                break;
                            }
                        }
                    }
                }
                parcel2.writeNoException();
                // The reply is an int: 1 for available, 0 otherwise.
                parcel2.writeInt(available ? 1 : 0);
                return true;
            case 5:
                // Selects the route whose mUniqueId equals the given id. An unknown id selects
                // nothing and still replies without error.
                String routeId = parcel.readString();
                MediaRouterClient mediaRouterClient4 = (MediaRouterClient) this;
                mediaRouterClient4.router.getClass();
                MediaRouter.checkCallingThread();
                Iterator it = MediaRouter.sGlobal.mRoutes.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else {
                        MediaRouter.RouteInfo routeInfo = (MediaRouter.RouteInfo) it.next();
                        if (routeInfo.mUniqueId.equals(routeId)) {
                            mediaRouterClient4.router.selectRoute(routeInfo);
                            break;
                        }
                    }
                }
                parcel2.writeNoException();
                return true;
            case 6:
                MediaRouter mediaRouter2 = ((MediaRouterClient) this).router;
                mediaRouter2.getClass();
                MediaRouter.checkCallingThread();
                // Returns the router to the global default route.
                mediaRouter2.selectRoute(MediaRouter.sGlobal.getDefaultRoute());
                parcel2.writeNoException();
                return true;
            case 7:
                MediaRouterClient mediaRouterClient5 = (MediaRouterClient) this;
                mediaRouterClient5.router.getClass();
                MediaRouter.checkCallingThread();
                String str = MediaRouter.sGlobal.getSelectedRoute().mUniqueId;
                mediaRouterClient5.router.getClass();
                MediaRouter.checkCallingThread();
                // Compares unique ids rather than route objects and replies 1 when the selected
                // route is the default route.
                boolean selectedIsDefault = str.equals(MediaRouter.sGlobal.getDefaultRoute().mUniqueId);
                parcel2.writeNoException();
                parcel2.writeInt(selectedIsDefault ? 1 : 0);
                return true;
            case 8:
                String strReadString2 = parcel.readString();
                ((MediaRouterClient) this).router.getClass();
                MediaRouter.checkCallingThread();
                for (MediaRouter.RouteInfo routeInfo2 : MediaRouter.sGlobal.mRoutes) {
                    if (routeInfo2.mUniqueId.equals(strReadString2)) {
                        // When no route has this id, bundle keeps its initial null and that null
                        // is what gets written back.
                        bundle = routeInfo2.mExtras;
                        break;
                    }
                }
                parcel2.writeNoException();
                ParcelUtils.writeReturnParcelable(parcel2, bundle);
                return true;
            case 9:
                ((MediaRouterClient) this).router.getClass();
                MediaRouter.checkCallingThread();
                // Replies with the selected route's unique id, the same kind of id that codes 5
                // and 8 look up.
                String str2 = MediaRouter.sGlobal.getSelectedRoute().mUniqueId;
                parcel2.writeNoException();
                parcel2.writeString(str2);
                return true;
            case 10:
                // Implementation version
                parcel2.writeNoException();
                parcel2.writeInt(12451009);
                return true;
            case 11:
                MediaRouterClient mediaRouterClient6 = (MediaRouterClient) this;
                // Unregisters every stored callback from the router and then clears the map, so
                // codes 2 and 3 find no callbacks until code 1 registers one again.
                Iterator<Set<MediaRouter.Callback>> it3 = mediaRouterClient6.callbacks.values().iterator();
                while (it3.hasNext()) {
                    for (MediaRouter.Callback callback11 : it3.next()) {
                        mediaRouterClient6.router.removeCallback(callback11);
                    }
                }
                mediaRouterClient6.callbacks.clear();
                parcel2.writeNoException();
                return true;
            default:
                // An unknown code returns false and writes nothing to the reply.
                return false;
        }
    }

    /**
     * Passes the IMediaRouter descriptor to RemoteStub.
     */
    public MediaRouterStub() {
        super("com.google.android.gms.cast.framework.internal.IMediaRouter");
    }
}
