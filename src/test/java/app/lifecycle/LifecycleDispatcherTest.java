/*
 * Drives the dispatcher's public listeners collection directly with two recording targets. The
 * test checks that each pause, resume and destroy call reaches every target still registered and
 * skips a removed one. Both targets append to one shared list, which keeps the interleaving of all
 * calls visible.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import target.ImageTarget;

public class LifecycleDispatcherTest {

    @Test
    public void lifecycleCallsReachEveryTrackedTarget() {
        List<String> calls = new ArrayList<>();
        LifecycleDispatcher dispatcher = new LifecycleDispatcher();
        ImageTarget<?> first = new Target("first", calls), second = new Target("second", calls);
        dispatcher.listeners.add(first);
        dispatcher.listeners.add(second);
        dispatcher.onPause();
        dispatcher.onResume();
        // After this removal only first should receive destroy, so the expected string ends with a
        // single destroy entry.
        dispatcher.listeners.remove(second);
        dispatcher.onDestroy();
        // Sorting each two-entry window removes any dependence on the order in which the
        // dispatcher iterates its listeners. It still checks that both pauses come before both
        // resumes.
        calls.subList(0, 2).sort(null);
        calls.subList(2, 4).sort(null);
        assertEquals("[first pause, second pause, first resume, second resume, first destroy]", calls.toString());
    }

    /**
     * Appends "name event" to the shared list for each lifecycle callback, so the list records
     * which target got which call and in what order.
     */
    static final class Target implements ImageTarget<Object> {
        final String name;
        final List<String> calls;

        Target(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        public void onPause() { calls.add(name + " pause"); }
        public void onResume() { calls.add(name + " resume"); }
        public void onDestroy() { calls.add(name + " destroy"); }
    }
}
