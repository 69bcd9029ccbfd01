/*
 * Defines the context value and the abstract contract for keeping it per thread; because attach
 * returns the previous context and detach takes it back, nested attaches unwind like a stack.
 */
package app.context;

/**
 * A context that code runs in. The current one of each thread is kept by a Storage; ROOT is the
 * context of a thread that has nothing attached.
 */
public class ExecutionContext {
    /**
     * The class has no fields, so contexts are told apart only by identity.
     */
    public static final ExecutionContext ROOT = new ExecutionContext();

    /** Keeps the current context: attach makes one current, detach restores the previous one. */
    public abstract static class Storage {
        /** Makes toAttach current and returns the context that was current before. */
        public abstract ExecutionContext attach(ExecutionContext toAttach);

        /** Ends toDetach, making toRestore (what attach returned) current again. */
        public abstract void detach(ExecutionContext toDetach, ExecutionContext toRestore);

        public abstract ExecutionContext current();
    }
}
