/*
 * Memoizes a provider with double-checked locking: the volatile field is read once without a lock,
 * and only callers that still see the sentinel take the monitor and check again.
 */
package components;

import inject.Provider;

/**
 * Asks its provider once, on the first get(), and returns that instance from then on.
 */
public final class Lazy<T> implements Provider<T> {
    /**
     * A private sentinel rather than null, so a null answer from the provider is cached like any
     * other value.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Object instance = UNINITIALIZED;
    private Provider<T> provider;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
