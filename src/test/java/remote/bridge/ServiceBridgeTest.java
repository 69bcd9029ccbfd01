/*
 * Checks ServiceBridge, which hands each call to an AnalyticsService through a CommandDispatcher
 * and, for queries, waits a bounded time for the answer. The first test sends property, event and
 * clear calls and reads the results back. The second uses a slow service and then no service at
 * all, to show each query's wait limit and the default it answers on timeout or interrupt. Each
 * test stores its dispatcher in a field so that the @After method can shut its executor down.
 */
package remote.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import command.AnalyticsService;
import command.CommandDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceBridgeTest {
    /**
     * Each test must assign this before anything can throw, because stop() dereferences it.
     */
    private CommandDispatcher dispatcher;

    @After
    public void stop() {
        dispatcher.executor.shutdown();
    }

    /**
     * Builds the Bundle a conditional user property call takes: a name, plus a value stored as a
     * String or cast to Long. Any other value type fails here with a ClassCastException.
     */
    private static Bundle property(String name, Object value) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        if (value instanceof String) bundle.putString("value", (String) value);
        else bundle.putLong("value", (Long) value);
        return bundle;
    }

    @Test
    public void callsReachTheServiceOnTheDispatcherAndQueriesReturnItsAnswers() {
        dispatcher = new CommandDispatcher(new AnalyticsService("1:42:android:abc"));
        ServiceBridge bridge = new ServiceBridge(dispatcher);
        bridge.setConditionalUserProperty(property("tier", "gold"));
        bridge.setConditionalUserProperty(property("visits", 3L));
        // This property is set and then cleared, so only tier and visits remain. The size of 2 and
        // the map below check that.
        bridge.setConditionalUserProperty(property("gone", "x"));
        bridge.clearConditionalUserProperty("gone");
        Bundle screen = new Bundle();
        screen.putString("screen_name", "Home");
        screen.putString("screen_class", "MainActivity");
        // The screen_name and screen_class parameters of this event are what the two screen
        // getters read back later.
        bridge.logEvent("app", "screen_view", screen);

        assertEquals(2, bridge.getConditionalUserProperties("app", "origin").size());
        Map<String, Object> expected = new HashMap<>();
        expected.put("tier", "gold");
        expected.put("visits", 3L);
        assertEquals(expected, bridge.getUserProperties("app", "origin", false));
        assertEquals("Home", bridge.getCurrentScreenName());
        assertEquals("MainActivity", bridge.getCurrentScreenClass());
        assertEquals("1:42:android:abc", bridge.getGmpAppId());
    }

    @Test
    public void queriesWaitUpToTheirLimitsThenAnswerTheDefaults() {
        dispatcher = new CommandDispatcher(new AnalyticsService("1:42:android:abc") {
            @Override public String getGmpAppId() {
                try { Thread.sleep(200); } catch (InterruptedException e) { }
                return super.getGmpAppId();
            }
            // Replaces the stored properties with a fixed bundle, to show which value types
            // getUserProperties keeps.
            @Override public synchronized Bundle getUserProperties(String appId, String origin, boolean all) {
                Bundle properties = new Bundle();
                properties.putString("s", "v");
                properties.putDouble("d", 1.5);
                properties.putInt("i", 1); // neither Double, Long nor String: dropped
                return properties;
            }
        });
        ServiceBridge bridge = new ServiceBridge(dispatcher);
        assertNull(bridge.getGmpAppId()); // gives up after 50 ms, the answer takes 200
        assertNotNull(bridge.getAppInstanceId()); // queued behind it, within its 500 ms
        Map<String, Object> expected = new HashMap<>();
        expected.put("s", "v");
        expected.put("d", 1.5);
        assertEquals(expected, bridge.getUserProperties("app", "origin", true));

        dispatcher.executor.shutdown();
        dispatcher = new CommandDispatcher(null); // no service: no answer ever comes
        bridge = new ServiceBridge(dispatcher);
        long start = System.currentTimeMillis();
        assertNull(bridge.getCurrentScreenClass());
        // With no service, the screen class query waits its full 500 ms limit before answering
        // null.
        assertTrue(System.currentTimeMillis() - start >= 500);
        bridge.generateEventId();
        assertEquals(1, dispatcher.counter); // random id plus the dispatcher's counter
        // The 5 and 10 second waits are cut short by an interrupt, as a caller's would be.
        Thread.currentThread().interrupt();
        assertEquals(Collections.emptyList(), bridge.getConditionalUserProperties("app", "origin"));
        assertEquals(Collections.emptyMap(), bridge.getUserProperties("app", "origin", false));
        assertEquals(25, bridge.getMaxUserProperties("app"));
        // Thread.interrupted() returns true only if the flag survived all three waits. It also
        // clears the flag, so the interrupt cannot reach a later test on this thread.
        assertTrue(Thread.interrupted());
    }
}
