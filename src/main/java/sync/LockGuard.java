/*
 * Declares the callback type whose fetchData runs while the storage lock is held.
 */
package sync;

/**
 * Runs a section of work while holding the storage lock.
 */
public interface LockGuard {

    /**
     * The work done under the lock; its result is handed back to the caller.
     */
    interface Section {
        Object fetchData();
    }
}
