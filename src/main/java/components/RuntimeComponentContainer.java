/*
 * Stores instances in per-class lists, so several may share one key. Every method locks the
 * container, so adds and lookups may come from different threads.
 */
package components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A ComponentContainer holding the instances registered with add, in the order added.
 */
public final class RuntimeComponentContainer implements ComponentContainer {
    private final Map<Class<?>, List<Object>> instances = new HashMap<>();

    public synchronized <T> RuntimeComponentContainer add(Class<T> type, T instance) {
        List<Object> registered = instances.get(type);
        if (registered == null) {
            registered = new ArrayList<>();
            instances.put(type, registered);
        }
        registered.add(instance);
        return this;
    }

    @Override
    public synchronized <T> T get(Class<T> type) {
        List<Object> registered = instances.get(type);
        // Null when nothing is registered for the type; the first registration wins even if more
        // were added later.
        return registered == null ? null : type.cast(registered.get(0));
    }

    @Override
    public synchronized <T> Set<T> setOf(Class<T> type) {
        // A fresh LinkedHashSet on each call: add order is kept, duplicates collapse by equals,
        // and an unknown type gives an empty set rather than null.
        Set<T> set = new LinkedHashSet<>();
        List<Object> registered = instances.get(type);
        if (registered != null) {
            for (Object instance : registered) {
                set.add(type.cast(instance));
            }
        }
        return set;
    }
}
