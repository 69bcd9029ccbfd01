/*
 * Keeps the current ExecutionContext for each thread in a ThreadLocal. ROOT is stored as null, so
 * a thread that never attached anything reads as ROOT. attach swaps in a new context and returns
 * the previous one, and the caller passes that value back to detach as toRestore.
 */
package app.context;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ThreadLocalStorage extends ExecutionContext.Storage {
    public static final Logger LOG = Logger.getLogger(ThreadLocalStorage.class.getName());
    public static final ThreadLocal<ExecutionContext> contextHolder = new ThreadLocal<>();

    @Override // ExecutionContext.Storage
    public ExecutionContext current() {
        ExecutionContext tlsContext = contextHolder.get();
        if (tlsContext == null) {
            return ExecutionContext.ROOT;
        }
        return tlsContext;
    }

    @Override // ExecutionContext.Storage
    public void detach(ExecutionContext toDetach, ExecutionContext toRestore) {
        // A mismatch is only logged with a stack trace, and the restore below still runs.
        if (current() != toDetach) {
            LOG.log(Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
        }
        if (toRestore != ExecutionContext.ROOT) {
            contextHolder.set(toRestore);
        } else {
            contextHolder.set(null);
        }
    }

    @Override // ExecutionContext.Storage
    public ExecutionContext attach(ExecutionContext toAttach) {
        ExecutionContext current = current();
        contextHolder.set(toAttach);
        return current;
    }
}
