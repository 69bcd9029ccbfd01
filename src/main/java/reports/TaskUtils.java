/*
 * Holds one shared executor for task continuations.
 */
package reports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors for task continuations.
 */
public final class TaskUtils {

    /** Runs the continuations that release a waiting thread. */
    public static final ExecutorService CONTINUATION_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        // A single thread runs continuations one at a time in submission order. As a daemon
        // thread, it does not keep the JVM alive once other threads end.
        Thread thread = new Thread(runnable, "task continuation executor");
        thread.setDaemon(true);
        return thread;
    });

    private TaskUtils() {
    }
}
