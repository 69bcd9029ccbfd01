/*
 * Checks that ThreadLocalStorage keeps the current ExecutionContext per thread. attach returns
 * whatever was current before it, a thread that never attached still sees ROOT, and detach puts
 * back the context it is handed.
 */
package app.context;

import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ThreadLocalStorageTest {

    @Test
    public void attachMakesCurrentAndDetachRestoresPerThread() throws Exception {
        ThreadLocalStorage storage = new ThreadLocalStorage();
        ExecutionContext outer = new ExecutionContext(), inner = new ExecutionContext();
        assertSame(ExecutionContext.ROOT, storage.current());
        ExecutionContext beforeOuter = storage.attach(outer);
        ExecutionContext beforeInner = storage.attach(inner);
        assertSame(ExecutionContext.ROOT, beforeOuter);
        assertSame(outer, beforeInner);
        assertSame(inner, storage.current());

        AtomicReference<ExecutionContext> seenElsewhere = new AtomicReference<>();
        Thread other = new Thread(() -> seenElsewhere.set(storage.current()));
        other.start();
        other.join();
        assertSame(ExecutionContext.ROOT, seenElsewhere.get());

        // Detaching with the context saved from the matching attach restores it, unwinding one
        // level at a time.
        storage.detach(inner, beforeInner);
        assertSame(outer, storage.current());
        storage.detach(inner, beforeOuter); // not the attached one: logged, still restored
        assertSame(ExecutionContext.ROOT, storage.current());
    }
}
