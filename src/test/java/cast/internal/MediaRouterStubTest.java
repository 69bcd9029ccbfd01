/*
 * Exercises MediaRouterClient as a binder stub. Each test writes a parcel with the IMediaRouter
 * token, a transaction code and its arguments, calls transact, and reads the reply and the state
 * of the global MediaRouter. Code 1 registers a callback for a selector, 2 starts discovery with
 * flags, 3 removes a selector's callbacks, 11 clears all of them, and 4 asks about routes matching
 * a selector. Codes 5 and 6 select a route, and 7 to 10 report on the selection. Callbacks are
 * either in-process LocalCallback objects or a bare Binder the client must reach through a proxy.
 */
package cast.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cast.AppMetadata;
import cast.Cast;
import cast.DeviceInfo;
import mediarouter.MediaRouteProvider;
import mediarouter.MediaRouteSelector;
import mediarouter.MediaRouter;

/** The media-router binder service, driven through its transaction codes as a binder client does. */
@RunWith(RobolectricTestRunner.class)
public class MediaRouterStubTest {
    /**
     * Descriptors and categories are plain strings, so the test writes exactly the token and
     * selector contents a remote client would send.
     */
    static final String ROUTER = "com.google.android.gms.cast.framework.internal.IMediaRouter";
    static final String CALLBACK = "com.google.android.gms.cast.framework.internal.IMediaRouterCallback";
    static final String CAST = "com.google.android.gms.cast.CATEGORY_CAST";
    static final String LIVE_AUDIO = "android.media.intent.category.LIVE_AUDIO";

    MediaRouter router;
    MediaRouterClient client;
    /**
     * Log that LocalCallback appends to. Each entry carries the callback's name, so tests can tell
     * which one was notified.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Clearing the static global router before getInstance gives each test a fresh router, so
        // routes and callback records from an earlier test do not carry over.
        MediaRouter.sGlobal = null;
        router = MediaRouter.getInstance(RuntimeEnvironment.getApplication());
        client = new MediaRouterClient(router);
    }

    /** Sends one transaction with the router's token; returns the reply, positioned after the exception header. */
    Parcel call(int code, Consumer<Parcel> args) {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        // The interface token goes ahead of the arguments, in the order a generated binder proxy
        // writes them.
        data.writeInterfaceToken(ROUTER);
        args.accept(data);
        try {
            assertTrue(client.transact(code, data, reply, 0));
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
        // readException consumes the header the stub writes before its result, and throws if that
        // header reports an exception. Later reads start at the result.
        reply.readException();
        return reply;
    }

    static Bundle selector(String... categories) {
        Bundle bundle = new Bundle();
        // controlCategories is the key under which the router's selector bundle keeps its category
        // list. Calling with no categories gives a selector that matches nothing.
        bundle.putStringArrayList("controlCategories", new ArrayList<>(Arrays.asList(categories)));
        return bundle;
    }

    static MediaRouter.RouteInfo castRoute(String id) {
        MediaRouter.RouteInfo route = new MediaRouter.RouteInfo(new MediaRouteProvider(
                new ComponentName("com.cast", "CastProvider")), id, "TV " + id, Arrays.asList(CAST));
        // Adds a name extra, which code 8 and the callback events read back. Tests refer to the
        // route by mUniqueId, the id the router reports.
        route.mExtras = new Bundle();
        route.mExtras.putString("name", "TV " + id);
        return route;
    }

    /** A callback in this process: code 1 finds it as the binder's local interface. */
    class LocalCallback extends Binder implements MediaRouterCallback {
        final String name;
        /**
         * attachInterface makes queryLocalInterface with CALLBACK return this object. Code 1 can
         * then call it directly and its events land in events without a proxy or any idling.
         */
        LocalCallback(String name) { this.name = name; attachInterface(this, CALLBACK); }
        public IBinder asBinder() { return this; }
        public void onRouteAdded(String id, Bundle extras) { events.add(name + " added " + id); }
        public void onRouteChanged(String id, Bundle extras) { events.add(name + " changed " + id); }
        public void onRouteRemoved(String id, Bundle extras) { events.add(name + " removed " + id); }
        public void onRouteSelected(String id, Bundle extras) { events.add(name + " selected " + id); }
        public void onRouteVolumeChanged(String id, Bundle extras, int volume) { events.add(name + " volume " + id); }
    }

    void add(Bundle selector, IBinder callback) {
        // The selector goes first as a parcelable through ParcelUtils, then the callback binder,
        // the argument order code 1 reads.
        call(1, p -> { ParcelUtils.writeParcelable(p, selector); p.writeStrongBinder(callback); });
    }

    void start(Bundle selector, int flags) {
        call(2, p -> { ParcelUtils.writeParcelable(p, selector); p.writeInt(flags); });
    }

    @Test
    public void callbacksAreRegisteredWithSelectorAndFlagsRemovedAndCleared() {
        add(selector(CAST), new LocalCallback("A"));
        start(selector(CAST), MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
        // A second callback for an equal selector adds no entry to client.callbacks, which stays
        // at 1, yet the router still gets a record for each callback.
        add(selector(CAST), new LocalCallback("B"));
        assertEquals(1, client.callbacks.size());
        // This second start for CAST adds the unfiltered flag to both CAST callbacks.
        start(selector(CAST), MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS);
        add(selector(LIVE_AUDIO), new LocalCallback("C"));
        start(selector(LIVE_AUDIO), 0);

        assertEquals(3, router.mCallbackRecords.size());
        int[] flags = new int[3];
        // Records come back in no fixed order, so each one's flags go to the index of its name
        // minus 'A'. ensureControlCategories loads the category list from the selector bundle
        // before the list is compared.
        for (MediaRouter.CallbackRecord record : router.mCallbackRecords) {
            String name = ((LocalCallback) ((CallbackWrapper) record.mCallback).callback).name;
            flags[name.charAt(0) - 'A'] = record.mFlags;
            record.mSelector.ensureControlCategories();
            assertEquals(Arrays.asList(name.equals("C") ? LIVE_AUDIO : CAST), record.mSelector.mControlCategories);
        }
        // A holds the active-scan flag from the first start plus the unfiltered flag from the
        // second, giving 3. B joined after the first start and holds only the unfiltered 2. C was
        // started with 0.
        assertEquals("[3, 2, 0]", Arrays.toString(flags));
        // Discovery uses the union of all records' categories, and active scan is on because
        // record A asked for it.
        assertEquals(Arrays.asList(CAST, LIVE_AUDIO), MediaRouter.sGlobal.mDiscoverySelector.mControlCategories);
        assertTrue(MediaRouter.sGlobal.mActiveScan);

        MediaRouter.RouteInfo tv = castRoute("tv1");
        MediaRouter.sGlobal.addRoute(tv);
        // Only the two CAST callbacks are told of the route; C's category differs. Sorting removes
        // any dependence on notification order.
        events.sort(null);
        assertEquals(Arrays.asList("A added " + tv.mUniqueId, "B added " + tv.mUniqueId), events);

        // Removing the CAST selector drops A and B and leaves C, so discovery narrows to
        // LIVE_AUDIO and active scan, which only A asked for, turns off.
        call(3, p -> ParcelUtils.writeParcelable(p, selector(CAST)));
        assertEquals(1, router.mCallbackRecords.size());
        assertEquals(Arrays.asList(LIVE_AUDIO), MediaRouter.sGlobal.mDiscoverySelector.mControlCategories);
        assertFalse(MediaRouter.sGlobal.mActiveScan);
        // Code 11 takes no arguments and clears every callback in both the client and the router.
        // Discovery then falls back to the empty selector.
        call(11, p -> { });
        assertTrue(router.mCallbackRecords.isEmpty());
        assertTrue(client.callbacks.isEmpty());
        assertEquals(MediaRouteSelector.EMPTY, MediaRouter.sGlobal.mDiscoverySelector);
    }

    @Test
    public void discoveryAndRemovalForASelectorWithoutCallbacksChangeNothing() {
        // Starting and removing for a selector nobody registered must neither fail nor create a
        // record.
        start(selector(CAST), 0);
        call(3, p -> ParcelUtils.writeParcelable(p, selector(CAST)));
        assertTrue(router.mCallbackRecords.isEmpty());
    }

    @Test
    public void routesAreFoundSelectedAndDescribed() {
        // Code 4 replies with an int, 0 or 1 here. With no cast route yet CAST finds nothing,
        // while LIVE_AUDIO finds the default route under flag 2.
        assertEquals(0, call(4, p -> { ParcelUtils.writeParcelable(p, selector(CAST)); p.writeInt(2); }).readInt());
        assertEquals(1, call(4, p -> { ParcelUtils.writeParcelable(p, selector(LIVE_AUDIO)); p.writeInt(2); }).readInt());
        // flag 1 leaves out the default route
        assertEquals(0, call(4, p -> { ParcelUtils.writeParcelable(p, selector(LIVE_AUDIO)); p.writeInt(3); }).readInt());
        // A selector with no categories finds nothing.
        assertEquals(0, call(4, p -> { ParcelUtils.writeParcelable(p, selector()); p.writeInt(2); }).readInt());
        MediaRouter.RouteInfo tv = castRoute("tv1");
        MediaRouter.sGlobal.addRoute(tv);
        // Once the cast route exists, CAST finds it even with the default route left out by flag
        // 1.
        assertEquals(1, call(4, p -> { ParcelUtils.writeParcelable(p, selector(CAST)); p.writeInt(3); }).readInt());

        // Code 7 gives 1 while the default route is selected and 0 after code 5 selects the cast
        // route. An unknown id sent to code 5 leaves the selection alone, as code 9 still
        // reporting the cast route shows.
        assertEquals(1, call(7, p -> { }).readInt());
        call(5, p -> p.writeString(tv.mUniqueId));
        assertSame(tv, MediaRouter.sGlobal.getSelectedRoute());
        call(5, p -> p.writeString("no such route"));
        assertEquals(tv.mUniqueId, call(9, p -> { }).readString());
        assertEquals(0, call(7, p -> { }).readInt());
        // For a known id, code 8 replies with the route's extras as a parcelable Bundle. For an
        // unknown id the reply holds just a 0 int.
        Bundle extras = ParcelUtils.createParcelable(call(8, p -> p.writeString(tv.mUniqueId)), Bundle.CREATOR);
        assertEquals("TV tv1", extras.getString("name"));
        assertEquals(0, call(8, p -> p.writeString("no such route")).readInt());

        // Code 6 reselects the default route, so code 7 gives 1 again and code 9 returns the
        // default route's id.
        call(6, p -> { });
        assertEquals(1, call(7, p -> { }).readInt());
        assertEquals("android/SystemMediaRouteProvider:DEFAULT_ROUTE", call(9, p -> { }).readString());
        assertEquals(12451009, call(10, p -> { }).readInt());
    }

    @Test
    public void unknownCodeIsNotHandledAndGetsNoReply() throws Exception {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken(ROUTER);
        // Code 12 has no handler. transact returns false and nothing is written to the reply, not
        // even an exception header.
        assertFalse(client.transact(12, data, reply, 0));
        assertEquals(0, reply.dataSize());
    }

    @Test
    public void callbackOfAnotherProcessGetsEachEventThroughItsProxy() {
        List<String> received = new ArrayList<>();
        // With no attachInterface call, queryLocalInterface finds nothing here, so the client must
        // wrap this binder in a proxy. Each event then arrives as its own transaction carrying the
        // token, the route id, the extras Bundle and, for code 6, the volume int.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(CALLBACK);
                String id = data.readString();
                Bundle extras = ParcelUtils.createParcelable(data, Bundle.CREATOR);
                // The suffix is added unless the call is one-way with no reply parcel. The
                // expected list has no suffixes, so every event must be sent one-way.
                received.add(code + " " + id + " " + extras.getString("name") + (code == 6 ? " " + data.readInt() : "")
                        + (flags == IBinder.FLAG_ONEWAY && reply == null ? "" : " waits for a reply"));
                return true;
            }
        };
        add(selector(CAST), remote);
        start(selector(CAST), 0);
        MediaRouter.RouteInfo tv = castRoute("tv1");
        MediaRouter.sGlobal.addRoute(tv);
        // Add, change, volume 7, select through code 5, and remove arrive as codes 1, 2, 6, 4 and
        // 3, in the order the router raised them.
        MediaRouter.sGlobal.changeRoute(tv);
        MediaRouter.sGlobal.setRouteVolume(tv, 7);
        call(5, p -> p.writeString(tv.mUniqueId));
        MediaRouter.sGlobal.removeRoute(tv);
        String id = tv.mUniqueId;
        assertEquals(Arrays.asList("1 " + id + " TV tv1", "2 " + id + " TV tv1", "6 " + id + " TV tv1 7",
                "4 " + id + " TV tv1", "3 " + id + " TV tv1"), received);
    }

    @Test
    public void namespaceMessageGoesToItsNamespaceCallbackOnly() {
        DeviceInfo device = new DeviceInfo("dev1", "Living room");
        CastClientImpl castClient = new CastClientImpl(device);
        List<String> messages = new ArrayList<>();
        Cast.MessageReceivedCallback callback = (from, namespace, message) ->
                messages.add(from.friendlyName + " " + namespace + " " + message);
        castClient.messageCallbacks.put("urn:x-cast:media", callback);
        // Run directly on the test thread. The task delivers to the callback stored for its
        // namespace, passing the device as the sender, whose friendly name appears in the message.
        new NamespaceMessageTask(castClient, "urn:x-cast:media", "{\"type\":\"PLAY\"}").run();
        // No callback is stored for this namespace, so the message is dropped without error.
        new NamespaceMessageTask(castClient, "urn:x-cast:other", "dropped").run();
        assertEquals(Arrays.asList("Living room urn:x-cast:media {\"type\":\"PLAY\"}"), messages);
    }

    @Test
    public void routerStatusRoundTripsThroughAParcel() {
        RouterStatus status = new RouterStatus(0.5, true, 2, new DeviceInfo("dev1", "TV"), 20,
                new AppMetadata("CC1AD845", "Default Media Receiver"));
        // Null device and metadata and -1 values, so the parcel format must carry absent objects
        // as well as present ones.
        RouterStatus empty = new RouterStatus(0.0, false, -1, null, -1, null);
        for (RouterStatus sent : new RouterStatus[]{status, empty}) {
            Parcel parcel = Parcel.obtain();
            sent.writeToParcel(parcel, 0);
            parcel.writeInt(42); // what follows the status stays unread
            parcel.setDataPosition(0);
            // Equality after reading, plus 42 still coming next, shows the creator reads exactly
            // the bytes writeToParcel wrote.
            assertEquals(sent, RouterStatus.CREATOR.createFromParcel(parcel));
            assertEquals(42, parcel.readInt());
        }
        assertFalse(status.equals(empty));
    }
}
