/*
 * Checks that DelegatingEventSink asks its supplier for the current sink on every call. While the
 * supplier gives null, the boolean and trace queries answer fixed defaults and the void calls do
 * nothing. Once a sink appears, each call goes to it with its arguments unchanged, and its answer
 * comes back.
 */
package delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DelegatingEventSinkTest {

    @Test
    public void forwardsToTheProvidersSinkElseAnswersTheDefaults() {
        List<String> calls = new ArrayList<>();
        TraceHandle trace = new TraceHandle() {};
        // A dynamic proxy records each call as its name plus its arguments. It answers false for
        // isEnabled, true for every other boolean method and the shared trace for TraceHandle.
        // Because these answers differ from the defaults for isEnabled, isBlocked and getTrace,
        // those asserts prove the call was forwarded.
        EventSink recorder = (EventSink) Proxy.newProxyInstance(EventSink.class.getClassLoader(),
                new Class<?>[] {EventSink.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return method.getReturnType() == boolean.class ? !method.getName().equals("isEnabled")
                            : method.getReturnType() == TraceHandle.class ? trace : null;
                });
        // A one-element array lets the supplier lambda see the sink the test puts in later.
        EventSink[] current = {null};
        DelegatingEventSink sink = new DelegatingEventSink(() -> current[0]);

        // No sink yet: the documented answers, and the void calls are dropped.
        assertTrue(sink.isEnabled("t"));
        assertSame(DelegatingEventSink.EMPTY, sink.getTrace("t"));
        assertTrue(sink.isAllowed("t"));
        assertFalse(sink.isBlocked("t"));
        sink.logEvent("c", "a", "l", "d", "o", 1, "k");

        current[0] = recorder; // a sink that appears later is used from then on
        assertFalse(sink.isEnabled("t"));
        assertSame(trace, sink.getTrace("t"));
        assertTrue(sink.isAllowed("t"));
        assertTrue(sink.isBlocked("t"));
        sink.recordEvent("t", 7, "cat", 2, 99L, 3600L, true, 5, "args", "other");
        sink.logEvent("c", "a", "l", "d", "o", 1, "k");
        sink.setLongProperty("p", "t", 42L);
        sink.setFlag("f", "tag", "owner", true);
        // The first logEvent is missing from the list because no sink was there to take it.
        assertEquals(Arrays.asList("isEnabled[t]", "getTrace[t]", "isAllowed[t]", "isBlocked[t]",
                "recordEvent[t, 7, cat, 2, 99, 3600, true, 5, args, other]", "logEvent[c, a, l, d, o, 1, k]",
                "setLongProperty[p, t, 42]", "setFlag[f, tag, owner, true]"), calls);
    }
}
