/*
 * Checks two listeners on the analytics event registry of a CommandDispatcher. Each test registers
 * one with a callback that records (id, data) pairs, pushes events through ServiceBridge.logEvent,
 * and then reads the recorded list. JUnit builds a fresh dispatcher and bridge for every test, and
 * the dispatcher's executor is shut down afterwards.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import command.AnalyticsService;
import command.CommandDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remote.bridge.ServiceBridge;

/** The listeners registered on the analytics event registry, fed through ServiceBridge.logEvent. */
@RunWith(RobolectricTestRunner.class)
public class EventForwardingTest {
    private final CommandDispatcher dispatcher = new CommandDispatcher(new AnalyticsService("1:1:android:1"));
    private final ServiceBridge bridge = new ServiceBridge(dispatcher);
    /**
     * A thread-safe list, because the callback may run on the dispatcher's executor rather than on
     * the test thread.
     */
    private final List<Object[]> sent = new CopyOnWriteArrayList<>();

    private void logAndWait(String origin, String name, Bundle params) throws Exception {
        bridge.logEvent(origin, name, params);
        // Blocks on a no-op queued behind the logged event, so the asserts run only after the
        // executor has got past the work queued before it.
        dispatcher.executor.submit(() -> {}).get();
    }

    @After
    public void stop() {
        dispatcher.executor.shutdown();
    }

    @Test
    public void eventLoggerSendsAllButCrashAndIgnoredEvents() throws Exception {
        new EventLoggerRegistrar(dispatcher, (id, data) -> sent.add(new Object[] {id, data}));
        Bundle params = new Bundle();
        params.putString("item", "ticket");
        // Events from the crash origin, with the _in name, or with a null origin are all dropped.
        // Only the last one reaches the callback, with id 3 and a bundle holding the name, a
        // timestamp no earlier than before, and the original params nested.
        logAndWait("crash", "purchase", params);
        logAndWait("app", "_in", params);
        logAndWait(null, "purchase", params);
        long before = System.currentTimeMillis();
        logAndWait("app", "purchase", params);

        assertEquals(1, sent.size());
        assertEquals(3, sent.get(0)[0]);
        Bundle data = (Bundle) sent.get(0)[1];
        assertEquals("purchase", data.getString("name"));
        assertTrue(data.getLong("timestampInMillis") >= before);
        assertEquals("ticket", data.getBundle("params").getString("item"));
    }

    @Test
    public void eventFilterSendsOnlyAllowedNamesByTheirPublicName() throws Exception {
        EventFilter filter = new EventFilter(dispatcher, (id, data) -> sent.add(new Object[] {id, data}));
        logAndWait("app", "_s", null); // nothing allowed yet
        // allowedEvents is a live set: names added after registration apply to the next event. _s
        // then goes out under its public name session_start with id 2, while the unlisted _e is
        // dropped.
        filter.allowedEvents.add("_s");
        filter.allowedEvents.add("level_up");
        logAndWait("app", "_s", null);
        logAndWait("app", "level_up", null);
        logAndWait("app", "_e", null);

        assertEquals(2, sent.size());
        assertEquals(2, sent.get(0)[0]);
        assertEquals("session_start", ((Bundle) sent.get(0)[1]).getString("events"));
        assertEquals("level_up", ((Bundle) sent.get(1)[1]).getString("events"));
    }
}
