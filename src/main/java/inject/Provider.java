/*
 * Generic supply contract used by ContextSupplier and Lazy.
 */
package inject;

/**
 * Supplies an instance on request; may answer null while none is available.
 */
public interface Provider<T> {
    T get();
}
